package app.layer;

import app.ui2.TextInputView;

public interface LayerListener{

   /**
    * Called with the text input view involved in the layer event.
    */
   void accept(TextInputView tv);

}

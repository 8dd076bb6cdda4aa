/*
 * Arranges nothing: with assertions enabled it logs and fails, otherwise children keep their
 * bounds.
 */
package ui.layout;

import android.util.Log;
import app.ui.widget.ComponentContainer;

/**
 * 不支持的布局
 **/
final class UnsupportedLayout implements Arranger {

  @Override
  public void arrange(ComponentContainer cell) {
    assert false : Log.e(getClass().getName(), "还没有实现");
  }
}

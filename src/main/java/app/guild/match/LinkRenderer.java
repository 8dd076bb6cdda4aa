/*
 * Draws the bracket connector for one match row. It has two branches, one near the top and one
 * near the bottom of the row. Each branch runs from a name label's edge to the row's horizontal
 * center, then vertically to the row's vertical center. One more line joins that center to the
 * result label. side picks which edges are used and mode picks the coloring. The container passed
 * to draw must be a MatchTeamRow.
 */
package app.guild.match;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout2.Element2;

final class LinkRenderer
      extends Element2 {
   final GuildMatchScreen owner;
   /**
    * 0 draws every line in the color -256. 1 sets one branch apart according to highlighted. Any
    * other value draws nothing.
    */
   byte mode;
   /**
    * 0 runs from the name's right edge to the result's left edge. 1 runs from the name's left edge
    * to the result's right edge. Other values draw nothing.
    */
   byte side;
   /**
    * In mode 1, a value of 0 gives the top branch -256 and the bottom branch -7829368. Any other
    * value swaps the two colors.
    */
   byte highlighted;  //0上1下
   /**
    * The bracket lines are drawn smoothed.
    */
   Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   LinkRenderer(GuildMatchScreen owner, byte side) {
      this.owner = owner;
      this.side = side;
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(2.0F);
   }

   @Override
   public final void draw(Canvas canvas, Container container) {
      // Example: bounds with top 0 and bottom 100 put the branches at y 10 and y 90 and the join
      // at y 50. Only nameLabels[0] supplies the starting x of both branches.
      Rect bounds = container.getContentBounds();
      MatchTeamRow row = (MatchTeamRow)container;
      Rect nameBounds = row.nameLabels[0].getContentBounds();
      Rect resultBounds = row.resultLabel.getContentBounds();
      switch (this.side) {
         case 0:
            int rightEdge = nameBounds.right;
            int rightLineY = bounds.top + 10;
            int rightMidY;
            switch (this.mode) {
               case 0:
                  this.paint.setColor(-256);
                  canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                  canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  rightLineY = bounds.bottom - 10;
                  canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                  canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  rightMidY = bounds.centerY();
                  canvas.drawLine(bounds.centerX(), rightMidY, resultBounds.left, rightMidY, this.paint);
                  return;
               case 1:
                  // The paint keeps the last color set. So each branch sets its own color, and the
                  // closing line resets it to -256 after a -7829368 branch.
                  if (highlighted == 0) {
                     this.paint.setColor(-256);
                     canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                     paint.setColor(-7829368);
                     rightLineY = bounds.bottom - 10;
                     canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  }else{
                     this.paint.setColor(-7829368);
                     canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                     paint.setColor(-256);
                     rightLineY = bounds.bottom - 10;
                     canvas.drawLine(rightEdge, rightLineY, bounds.centerX(), rightLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), rightLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  }
                  rightMidY = bounds.centerY();
                  paint.setColor(-256);
                  canvas.drawLine(bounds.centerX(), rightMidY, resultBounds.left, rightMidY, this.paint);
                  return;
            }

            break;
         case 1:
            // Mirror of side 0: the branches start at the name's left edge and the join line ends
            // at the result label's right edge.
            int leftEdge = nameBounds.left;
            int leftLineY = bounds.top + 10;
            int leftMidY;
            switch (this.mode) {
               case 0:
                  this.paint.setColor(-256);
                  canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                  canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  leftLineY = bounds.bottom - 10;
                  canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                  canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  leftMidY = bounds.centerY();
                  canvas.drawLine(bounds.centerX(), leftMidY, resultBounds.right, leftMidY, this.paint);
                  return;
               case 1:
                  if (highlighted == 0) {
                     this.paint.setColor(-256);
                     canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                     paint.setColor(-7829368);
                     leftLineY = bounds.bottom - 10;
                     canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  }else{
                     this.paint.setColor(-7829368);
                     canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                     paint.setColor(-256);
                     leftLineY = bounds.bottom - 10;
                     canvas.drawLine(leftEdge, leftLineY, bounds.centerX(), leftLineY, this.paint);
                     canvas.drawLine(bounds.centerX(), leftLineY, bounds.centerX(), bounds.centerY(), this.paint);
                  }
                  leftMidY = bounds.centerY();
                  paint.setColor(-256);
                  canvas.drawLine(bounds.centerX(), leftMidY, resultBounds.right, leftMidY, this.paint);
                  return;
            }

            break;
      }
   }
}

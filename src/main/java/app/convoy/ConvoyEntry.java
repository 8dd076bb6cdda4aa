/*
 * Holds one convoy drawn on the convoy view: its record, a sprite chosen by grade, a random
 * vertical lane and a horizontal offset. The offset is computed from the record when the entry is
 * built and again on each data update.
 */
package app.convoy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import app.bitmap.BitmapLoader;
import java.util.Random;
import app.store.Record;

public final class ConvoyEntry {
    static final short[] speedRange = {204, 375};
    private static Random random = new Random(System.currentTimeMillis());
    boolean arrived;
    int offset;
    Record data;
    Bitmap bitmap;
    int lane;
    int width;
    int height;

    ConvoyEntry(Record record) {
        this.data = record;
        // Sprites are chosen by grade: grade code 2 loads UI image 303.
        this.bitmap = BitmapLoader.getUiImage(record.getCode() + 301);
        // nextInt(171) gives 0..170, so the lane always falls between 204 and 374 inclusive.
        this.lane = random.nextInt(speedRange[1] - speedRange[0]) + speedRange[0];
        updatePosition();
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }

    // Horizontal position from the grade's total time, the record's remaining value and the grade's step interval.
    final void updatePosition() {
        int max = 0;
        short interval = ConvoyView.intervals[this.data.getCode()];
        switch (this.data.getCode()) {
            case 0:
                max = 600000;
                break;
            case 1:
                max = 900000;
                break;
            case 2:
                max = 1200000;
                break;
            case 3:
                max = 1200000;
                break;
            case 4:
                max = 1500000;
                break;
        }
        // For example, grade 1 with a rank of 600000 gives (900000 - 600000) / interval = 300000 /
        // interval. Codes outside 0..4 leave max at 0, so the offset comes out negative.
        this.offset = (max - this.data.getRank()) / interval;
    }

    final void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(this.bitmap, this.offset, this.lane, paint);
    }
}

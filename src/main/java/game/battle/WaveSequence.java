/*
 * Plays a list of wave records in order, holding one BattleWave at a time. startWave creates the
 * wave for the current index, and each advance call updates it. When the wave reports done, it is
 * disposed and the next record becomes the current wave.
 */
package game.battle;

import android.graphics.Canvas;

import app.codec2.CompoundRecord;

public final class WaveSequence
{
    private BattleWave currentWave;
    private byte waveIndex;
    private CompoundRecord[] waveDefs;
    
    public WaveSequence(final CompoundRecord[] waveDefs) {
        this.waveIndex = 0;
        this.waveDefs = waveDefs;
    }
    
    final BattleUnitView findUnit(final byte b) {
        return this.currentWave.findUnit(b);
    }
    
    final void startWave() {
        // Must be called before findUnit, because currentWave starts as null.
        final CompoundRecord data = this.waveDefs[this.waveIndex];
        this.currentWave = new BattleWave(data);
    }
    
    public final void draw(final Canvas canvas, final int n, final int n2) {
        if (this.currentWave != null) {
            this.currentWave.draw(canvas, n, n2);
        }
    }
    
    final boolean advance() {
            boolean b = false;
             if (this.currentWave != null) {
            // The finished check keeps a disposed last wave from being updated again.
            if (this.currentWave.active && !this.currentWave.finished && this.currentWave.update()) {
                this.currentWave.dispose();
                // True is returned only on the call that disposes the last wave; later calls
                // return false.
                if (this.waveIndex >= this.waveDefs.length - 1) {
                    b = true;
                    return b;
                }
                ++this.waveIndex;
                final CompoundRecord data = this.waveDefs[this.waveIndex];
                this.currentWave = new BattleWave(data);
            }
        }
        return b;
    }
}

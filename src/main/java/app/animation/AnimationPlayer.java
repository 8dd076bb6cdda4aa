package app.animation;

import android.graphics.Canvas;

import app.bitmap.BitmapLoader;

/**
 * Plays one animation from a shared SpriteFrames entry; flags bits 0-1 carry the draw transform
 * (bit 1 is the mirror), bit 5 marks the last frame reached, bit 6 holds the last frame, bit 7
 * plays in reverse.
 */
public final class AnimationPlayer {

    public int frameTimer;
    public int clip;
    public int frame;
    public int flags;
    public int[] frameBounds;
 
    public int sequence;
    private SpriteFrames data;
    
	public int sourceId;

	public AnimationPlayer(int id) {
		try {			
			data = BitmapLoader.getAnimation(id);
			// Every constructed player counts as one user of the shared data; release() gives the
			// count back, so each player must be released exactly once.
			data.refCount ++;
			sourceId=id;
		
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}	
		
	}	
	
	public final void release() {
        
        if (data != null) {
            data.refCount--;
            // Bitmaps are freed only when the last user lets go; data is nulled so a second
            // release cannot decrement the count again.
            if (data.refCount <= 0) {
                data.releaseBitmaps();
            }
            data = null;
        }
		
	}
	
	public final void draw(Canvas g, int x, int y) {
		data.drawFrame(g, clip, frame , x, y, flags & 3);
	}

	// returns true when the mirror state changed
	public final boolean setMirrored(boolean b) {
		// Only a real change of the mirror bit refreshes bounds, so repeated calls with the same
		// value cost nothing.
		boolean old = (flags & 2) !=0;

		if (old != b) {

			if (b) {	
				flags |= 2;
			}
			else {
				flags &=  ~2;
			}

			refreshBounds();
			return true;
		}

		return false;
	}
	
	public final void play(int seq, int dir) {
		
        // An out-of-range sequence falls back to sequence 0 instead of failing.
        if (seq >= data.getFrameCount())
			  seq = 0;
		  
		  // xoa' play dir cu
        // clear current direction
		flags &= ~0xe0;
		
        // dat hanh dong play
        // set new direction
		flags |= dir;
			

		sequence = seq;
		clip = data.getClipId(sequence);
		// A clip of -1 leaves frame at -1 and skips the timer reset and bounds refresh.
		if (clip == -1) {
			frame = -1;
		}
        else {
			
            //  reverse frame if reverse flags present
            if ((flags & 0x80) == 0) {
                frame = 0;
            }
            else {
                // Reverse playback starts on the last frame, e.g. a 6-frame clip starts at frame
                // 5.
                frame = data.getFrameSize(clip) - 1;
            }

            frameTimer = 0;
			refreshBounds();
		}
		
	}
	
	/**
	 * Fills frameBounds with four bound values, allocated once and reused, and returns that same
	 * array; callers read indices 1 and 3 as vertical bounds.
	 */
	public final int[] refreshBounds() {
        // eval bounds
		if (frameBounds == null) {
       		 frameBounds = new int[4];
        }
		if (data != null) {
			
            if (frameTimer >= 0) {
	        	       
		        data.getFrameBounds(frameBounds, clip, frame, (flags & 3));
		
            }
            else {
                if (clip >= 0) {
                    data.getEntryBounds(frameBounds, clip, frame);
                }
                else if (frame >= 0) {
                    data.computeBounds(frameBounds, frame, 0, flags & 3, 0, 0);
                }
			}
		}

        return frameBounds;
        //end refreshBounds
	}
	
	public final int getFrameCount() {
		return data.getFrameSize(clip);
	}
   
	public final void advanceFrame() {
        // check for timer usage
        if (frameTimer >= 0) {
			
            // advance timer counter
            if (frameTimer++ > data.getFrameDuration(clip,frame)) {
                // advance frame counter

                int frameCount =  data.getFrameSize(clip);

                // go to next frame
                if ((flags & 0x80) == 0) {
                    // Forward playback advances; with bit 7 set the frame steps backwards instead.
                    frame++;
                    
                    // the end of sequence
                    if (frame == frameCount - 1) {
                        // notify the end of sequence
                        flags |= 0x20;
                    }
                    else if (frame >= frameCount) {
                        // hold the last frame
                        if ((flags & 0x40) != 0) {
                            frame--;
                        }
                        else {
                            frame = 0;
                        }
                    }
                }
                else {
                    frame--;

                    // the end of sequence
                    if (frame == 0) {
                        // notify the end of sequence
                        flags |= 0x20;
                    }
                    else if (frame < 0) {
                        // hold the last frame
                        if ((flags & 0x40) != 0) {
                            frame++;
                        }
                        else {
                            frame = frameCount - 1;
                        }
                    }
                }

                // The counter restarts at 1, not 0, so each later frame waits one tick less than
                // the first.
                frameTimer = 1;

                refreshBounds();
            }
        }
	}
	

}

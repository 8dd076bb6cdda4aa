/*
 * Parses a packed sprite resource and draws its frames onto an Android Canvas. readFrom fills a
 * piece table plus several grouped record tables, each stored as a starts array of count+1 values
 * over a flat record array. loadBitmaps attaches bitmaps from BitmapLoader to the pieces, and it
 * must run before anything is drawn. A frame record names an entry group, which drawEntries walks,
 * placing pieces or recursing into nested groups while combining orientations through TRANSFORMS.
 * The bounds methods walk the same records to measure a group or frame, and the flags word read
 * first decides which tables exist and how wide their ids are.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import app.bitmap.BitmapLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SpriteFrames {
    private boolean loaded = false;
    private int resId;
    /**
     * Parallel to bitmapIds: piece i takes the bitmap whose id is bitmapIds[i], plus its own
     * offset and size within that bitmap.
     */
    public SpritePiece[] pieces;
    public int[] bitmapIds;
    /**
     * Five shorts per frame group, read only when flag bit 262144 is set; nothing shown here reads
     * them back.
     */
    public short[] pointOffsets;
    
    public SpriteFrames(int resourceId) {
        resId = resourceId;
    }
    
    /**
     * Reads sections in a fixed order, each gated by a flag bit, so it must consume exactly the
     * layout the writer produced. Hand-assembled 16-bit values are big-endian, as readShort is.
     * Each group table is a starts array of count+1 offsets followed by starts[count] records; for
     * example, starts {0,3,5} gives two groups holding records 0-2 and 3-4.
     */
    public final void readFrom(DataInputStream src) throws IOException {
        int i;
        int count;
        short version = src.readShort();
        // The version check runs only when Java assertions are enabled; otherwise any version is
        // parsed.
        assert version == 2 : Log.e(toString(), "read->资源版本不匹配");
        
        flags = src.readInt();
        if ((flags & 1) != 0) {
            // Flag bit 512 selects a 16-bit piece count and also enables the high piece-id bits
            // used in drawEntries and getEntryBounds.
            if ((flags & 512) != 0)
                count = src.readShort();
            else
                count = src.readUnsignedByte();
            bitmapIds = new int[count];
            pieces = new SpritePiece[count];
            
            // Only this branch allocates the SpritePiece objects, reading one bitmap id and one x,
            // y offset for each.
            if ((flags & 2) != 0) {
                for (i = 0; i < count; i++) {
                    bitmapIds[i] = src.readUnsignedShort();
                    
                    pieces[i] = new SpritePiece();
                    //x
                    pieces[i].setOffset(src.readShort(), src.readShort());
                }
            }
            
            // Sizes follow as a second pass, in the same piece order as the offsets.
            for(i = 0; i < count; i++) {
                //width
                pieces[i].setSize(src.readShort(), src.readShort());
            }
        }
        
        // Entry groups: each record is four shorts holding a piece or group id in the low byte,
        // dx, dy, and an attribute byte decoded in drawEntries.
        if ((flags & 256) != 0) {
            // Flag bit 131072 widens this group count to 16 bits and also adds high id bits in
            // drawFrame and getFrameBounds.
            if ((flags & 131072) != 0)
                count = ((src.read() & 0xff) << 8) | (src.read() & 0xff);
            else
                count = src.read() & 0xff;
            
            if (count > 0) {
                entryStarts = new short[count + 1];
                for (i = 0; i < count + 1; i++)
                    entryStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                // Four shorts per record, so starts {0,3,5} gives 5 records and 20 shorts.
                entries = new short[entryStarts[entryStarts.length - 1] * 4];
                for (i = 0; i < entries.length; i += 4) {
                    entries[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    entries[i + 1] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    entries[i + 2] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    entries[i + 3] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                }
                
                // Extra rectangles (x, y, width, height), grouped per entry, are what
                // computeBounds reads when subId is not -1.
                if ((flags & 1024) != 0) {
                    extraStarts = new short[count + 1];
                    for (i = 0; i < count + 1; i++)
                        extraStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    extraEntries = new short[extraStarts[extraStarts.length - 1] << 2];
                    for (i = 0; i < extraEntries.length; i += 4) {
                        extraEntries[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        extraEntries[i + 1] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        extraEntries[i + 2] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        extraEntries[i + 3] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    }
                }
                
                // Mask groups hold alternative records that an entry record can redirect to when
                // its attribute bit 16 is set.
                if ((flags & 2048) != 0) {
                    count = src.read() & 0xff;
                    if (count > 0) {
                        maskStarts = new short[count + 1];
                        for (i = 0; i < count + 1; i++)
                            maskStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        maskEntries = new short[maskStarts[maskStarts.length - 1] * 4];
                        for (i = 0; i < maskEntries.length; i += 4) {
                            maskEntries[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                            maskEntries[i + 1] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                            maskEntries[i + 2] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                            maskEntries[i + 3] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        }
                        
                        // Maps a mask group to the index into the flips array that chooses which
                        // record of that group is used.
                        if ((flags & 4096) != 0) {
                            maskIndices = new short[count];
                            for (i = 0; i < maskIndices.length; i++)
                                maskIndices[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        }
                    }
                }
            }
        }
        
        if ((flags & 65536) != 0) {
            // Bit 33554432 widens the frame count here and, in getClipId, adds high id bits.
            if ((flags & 33554432) != 0)
                count = ((src.read() & 0xff) << 8) | (src.read() & 0xff);
            else
                count = src.read() & 0xff;
            
            if (count > 0) {
                // Frame groups: group frameId holds the frames of one animation, and frameIndex
                // picks one record within it.
                frameStarts = new short[count + 1];
                for (i = 0; i < count + 1; i++)
                    frameStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                // Frame records are five shorts: entry id, the duration for getFrameDuration, dx, dy,
                // then the transform in its low 4 bits and high id bits in bits 5 to 7.
                frameEntries = new short[frameStarts[frameStarts.length - 1] * 5];
                for (i = 0; i < frameEntries.length; i += 5) {
                    frameEntries[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    frameEntries[i + 1] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    frameEntries[i + 2] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    frameEntries[i + 3] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    frameEntries[i + 4] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                }
                
                // Point offsets are sized by the frame group count, five shorts per group, not by
                // the record total.
                if ((flags & 262144) != 0) {
                    pointOffsets = new short[count * 5];
                    for (i = 0; i < pointOffsets.length; i += 5) {
                        pointOffsets[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        pointOffsets[i + 1] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        pointOffsets[i + 2] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        pointOffsets[i + 3] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                        pointOffsets[i + 4] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    }
                }
            }
        }
        
        // Index groups are read only under flag bit 16777216, whose group count is always 16 bits
        // wide, and they feed getFrameCount and getClipId.
        if ((flags & 16777216) != 0) {
            count = ((src.read() & 0xff) << 8) | (src.read() & 0xff);
            if (count > 0) {
                indexStarts = new short[count + 1];
                for (i = 0; i < indexStarts.length; i++)
                    indexStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                // Index data holds two bytes per record, a piece id and a flag byte.
                indexData = new byte[indexStarts[indexStarts.length - 1] * 2];
                src.readFully(indexData, 0, indexData.length);
            }
            
            // Alternative index groups, which getClipId follows when an index record has flag bit
            // 0 set.
            if ((flags & 67108864) != 0) {
                count = src.read() & 0xff;
                if (count > 0) {
                    altStarts = new short[count + 1];
                    for (i = 0; i < altStarts.length; i++)
                        altStarts[i] = (short)(((src.read() & 0xff) << 8) | (src.read() & 0xff));
                    altData = new byte[altStarts[altStarts.length - 1] * 2];
                    src.readFully(altData, 0, altData.length);
                    
                    // One flag byte per alternative group.
                    if ((flags & 134217728) != 0) {
                        altFlags = new byte[count];
                        src.readFully(altFlags, 0, altFlags.length);
                    }
                }
            }
        }
    }
    
    /**
     * Idempotent through the loaded field, so a second call without releaseBitmaps does nothing.
     */
    public final void loadBitmaps() {
        if (!loaded) {
            // Per-call cache so pieces sharing a bitmap id fetch it from BitmapLoader once; for
            // example, ids {7,7,9} make two getImage calls.
            Map bitmaps = new HashMap();
            for (int i = 0; i < bitmapIds.length; i++) {
                Integer id = bitmapIds[i];
                Bitmap bitmap = (Bitmap)bitmaps.get(id);
                if (bitmap == null) {
                    bitmap = BitmapLoader.getImage(id);
                    bitmaps.put(id, bitmap);
                }
                pieces[i].setBitmap(bitmap);
            }
            bitmaps.clear();
            loaded = true;
        }
    }
    
    /**
     * Reverses loadBitmaps: releases the animation resource, then each distinct bitmap id once,
     * then drops every piece's bitmap reference.
     */
    final void releaseBitmaps() {
        if (loaded) {
            BitmapLoader.releaseAnimation(resId);
            // The set removes duplicate ids, so a bitmap shared by several pieces gets a single
            // releaseImage call.
            Set ids = new TreeSet();
            for (int i = 0; i < bitmapIds.length; i++) {
                ids.add(bitmapIds[i]);
            }
            Iterator itr = ids.iterator();
            while (itr.hasNext()) {
                BitmapLoader.releaseImage((Integer)itr.next());
            }
            
            for (int i = 0; i < pieces.length; i++) {
                pieces[i].clearBitmap();
            }
            
            ids.clear();
            loaded = false;
        }
    }

    /**
     * Composes orientations: row is a record's own transform, column is the incoming mode, and the
     * cell is the mode to draw with. Row 0 is the identity, rows 1 to 3 equal the column XORed
     * with the row, and the table is not symmetric (TRANSFORMS[4][1] is 6 but TRANSFORMS[1][4] is
     * 5), so the order of the indices matters.
     */
    public final static byte[][] TRANSFORMS = {
        {0,1,2,3,4,5,6,7},
        {1,0,3,2,5,4,7,6},
        {2,3,0,1,6,7,4,5},
        {3,2,1,0,7,6,5,4},
        {4,6,5,7,0,2,1,3},
        {5,7,4,6,1,3,0,2},
        {6,4,7,5,2,0,3,1},
        {7,5,6,4,3,1,2,0}
    };
    
    private int flags;
    
    private short[] entryStarts;
    private short[] entries;
    
    private short[] extraStarts;
    private short[] extraEntries;
    
    private short[] maskStarts;
    private short[] maskEntries;
    private short[] maskIndices;
    
    private short[] frameStarts;
    public short refCount;
    private short[] frameEntries;
    
    private short[] indexStarts;
    private byte[] indexData;
    
    private short[] altStarts;
    private byte[] altData;
    private byte[] altFlags;
    
    /**
     * Draws every record of entry group entryId around (x, y). Nested groups recurse with the
     * composed mode, so flips reaches every level, and a null flips always picks each mask group's
     * first record.
     */
    private void drawEntries(Canvas dst, int entryId, int x, int y, int mode, byte[] flips) {
        int start, offset, size;
        int pieceId;
        int exId, flipId;
        int i;
        
        size = entryStarts[entryId + 1] - entryStarts[entryId];
        for (i = 0; i < size; i++) {
            offset = (entryStarts[entryId] + i) << 2;
            pieceId = entries[offset] & 0xff;
            exId = entries[offset + 3] & 0xff;
            // With flag bit 512, attribute bits 5 to 7 become id bits 8 to 10; for example, low
            // byte 0x12 with attribute 0x40 gives 0x12 | 0x200 = 530.
            if ((flags & 512) != 0) {
                pieceId |= (exId & 224) << 3;
            }
            
            int dx = entries[offset + 1];
            int dy = entries[offset + 2];
            
            // Attribute bit 16 redirects through mask group pieceId: its chosen record adds to dx,
            // dy and supplies the id that is finally used.
            if ((exId & 16) != 0) {
                flipId = flips == null ? 0 : flips[maskIndices[pieceId]];
                start = maskStarts[pieceId] + flipId;
                offset = start << 2;
                // A mask record with bit 0 set hides this part entirely.
                if ((maskEntries[offset + 3] & 1) != 0)
                    continue;
                dx += maskEntries[offset + 1];
                dy += maskEntries[offset + 2];
                pieceId = maskEntries[offset] & 0xff;
                
                // 131584 is 512 | 131072, so either width flag enables the high id bits on mask
                // records.
                if ((flags & 131584) != 0) {
                    pieceId |= (maskEntries[offset + 3] & 224) << 3;
                }
            }
            
            // place the offset according to the flip/rotation of the mode
            int drawX, drawY;
            // Maps the record offset into the current orientation; modes 4 to 7 swap the axes. For
            // example, x=100, y=0, dx=10, dy=5 in mode 4 gives (105, 10).
            switch (mode) {
                case 0:
                    drawX = x + dx;
                    drawY = y + dy;
                    break;
                case 1:
                    drawX = x + dx;
                    drawY = y - dy;
                    break;
                case 2:
                    drawX = x - dx;
                    drawY = y + dy;
                    break;
                case 3:
                    drawX = x - dx;
                    drawY = y - dy;
                    break;
                case 4:
                    drawX = x + dy;
                    drawY = y + dx;
                    break;
                case 5:
                    drawX = x - dy;
                    drawY = y + dx;
                    break;
                case 6:
                    drawX = x + dy;
                    drawY = y - dx;
                    break;
                case 7:
                    drawX = x - dy;
                    drawY = y - dx;
                    break;
                default:
                    drawX = x;
                    drawY = y;
                    break;
            }
            
            // Attribute bit 8 means pieceId names another entry group rather than a piece; bits 0
            // to 2 are this record's transform, composed with mode.
            if ((exId & 1 << 3) != 0) {
                drawEntries(dst, pieceId, drawX, drawY, TRANSFORMS[exId & 7][mode], flips);
            } else {
                pieces[pieceId].draw(dst, drawX, drawY, TRANSFORMS[exId & 7][mode]);
            }
        }
    }
    
    /**
     * Fills region with left, top, right, bottom for record entryID of group entryId, in the
     * unflipped space. A plain piece gives (dx, dy, dx+width, dy+height); a nested group is
     * measured by computeBounds with mode 0 and no offset.
     */
    public final void getEntryBounds(int[] region, int entryId, int entryID) {
        int offset = (entryStarts[entryId] + entryID) << 2;
        int pieceId = entries[offset] & 0xff;
        int exId = entries[offset + 3] & 0xff;
        
        if ((flags & 512) != 0) {
            pieceId |= (exId & 224) << 3;
        }
        
        if ((exId & 1 << 3) != 0) {
            computeBounds(region, pieceId, -1, 0, 0, 0);
        } else {
            region[0] = entries[((entryStarts[entryId] + entryID) << 2) + 1];
            region[1] = entries[((entryStarts[entryId] + entryID) << 2) + 2];
            
            int id;
            
            id = entries[(entryStarts[entryId] + entryID) << 2] & 0xff;
            if ((flags & 512) != 0) {
                id |= (entries[((entryStarts[entryId] + entryID) << 2) + 3] & 224) << 3;
            }
            region[2] = region[0] + pieces[id].getWidth();
            
            id = entries[(entryStarts[entryId] + entryID) << 2] & 0xff;
            if ((flags & 512) != 0) {
                id |= (entries[((entryStarts[entryId] + entryID) << 2) + 3] & 224) << 3;
            }
            region[3] = region[1] + pieces[id].getHeight();
        }
    }
    
    /**
     * Writes a box into region relative to the origin, in orientation mode with offset (dx, dy).
     * With subId not -1 it takes that extra rectangle of the group, and an index past the group's
     * end yields an all-zero box; with subId -1 it takes the union of every record's bounds.
     */
    public final void computeBounds(int[] region, int entryId, int subId, int mode, int dx, int dy) {
        if (subId != -1) {
            int id = extraStarts[entryId] + subId;
            if (extraStarts[entryId + 1] <= id) {
                region[3] = region[2] = region[1] = region[0] = 0;
            } else {
                int offset = id << 2;
                int ax = extraEntries[offset];
                int ay = extraEntries[offset + 1];
                int aw = 0xffff & extraEntries[offset + 2];
                int ah = 0xffff & extraEntries[offset + 3];
                
                // Bit 1 of mode mirrors vertically and bit 2 mirrors horizontally around the
                // origin. For example, dx=3, ax=10, aw=20 gives left 7 and right 27 in mode 0, but
                // left -33 and right -13 in mode 2.
                int temp = (mode & 1) != 0 ? dy + ay + ah : dy - ay;
                region[0] = - ((mode & 2) != 0 ? dx + ax + aw : dx - ax);
                region[1] = -temp;
                region[2] = region[0] + aw;
                region[3] = region[1] + ah;
            }
        } else {
            // minX and minY hold the box corner while maxX and maxY hold its width and height,
            // both starting at 0, so the union always contains the origin.
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            int deltaX;
            int temp;
            
            int size = entryStarts[entryId + 1] - entryStarts[entryId];
            // Region is overwritten by each record and serves as scratch until the final box is
            // written below.
            for (deltaX = -1; ++deltaX < size;) {
                getEntryBounds(region, entryId, deltaX);
                
                // Moving the left edge grows the width by the same amount so the right edge stays
                // put; for example, a record left of -5 on an empty box gives minX -5 and width 5,
                // and a right of 15 then makes the width 20.
                if (region[0] < minX) {
                    maxX = maxX + minX - region[0];
                    minX = region[0];
                }
                
                if (region[1] < minY) {
                    maxY = maxY + minY - region[1];
                    minY = region[1];
                }
                
                if (region[2] > minX + maxX) {
                    maxX = region[2] - minX;
                }
                
                if (region[3] > minY + maxY) {
                    maxY = region[3] - minY;
                }
            }
            temp = (mode & 1) != 0 ? minY + maxY + dy : dy - minY;
            region[0] = - ((mode & 2) != 0 ? minX + maxX + dx : dx - minX);
            region[1] = -temp;
            region[2] = region[0] + maxX;
            region[3] = region[1] + maxY;
        }
    }
    
    /**
     * Number of records in frame group frameId, with no range check.
     */
    public final int getFrameSize(int frameId) {
        return frameStarts[frameId + 1] - frameStarts[frameId];
    }

    /**
     * With the index section present the count is the size of the first index group; otherwise it
     * is the number of frame groups.
     */
    public final int getFrameCount() {
        if ((flags & 16777216) != 0)
            return indexStarts[1] - indexStarts[0];
        else
            return frameStarts.length - 1;
    }
    
    /**
     * Returns -1 for any frame group or index outside the table instead of throwing.
     */
    public final int getFrameDuration(int frameId, int frameIndex) {
        if (frameId < 0
        || frameId >= (frameStarts.length - 1)
        || frameIndex < 0
        || frameIndex >= (frameStarts[frameId + 1] - frameStarts[frameId]))
            return -1;
            
        int index = frameStarts[frameId] + frameIndex;
        // (index << 2) + index is index * 5, the start of the five-short record; the duration is
        // its second short masked to 0 to 255.
        return frameEntries[1 + (index << 2) + index] & 0xff;
    }
    
    /**
     * Draws a single frame record with no range check; mode bits 1 and 2 decide which way the
     * stored offset is applied before drawEntries takes over.
     */
    public final void drawFrame(Canvas dst, int frameId, int frameIndex, int x, int y, int mode) {
        int index = frameStarts[frameId] + frameIndex;
        int offset = (index << 2) + index;
        
        int pieceId = frameEntries[offset] & 0xff;
        if ((flags & 131072) != 0) {
            pieceId |= (frameEntries[offset + 4] & 0xE0) << 3;
        }
        
        int dx = 0;
        int dy = 0;
        
        // The offset is folded into dx and then subtracted from x, so mode 0 adds it and mode 2
        // subtracts it; for example, x=50 with stored offset 8 draws at 58 in mode 0 and at 42 in
        // mode 2.
        if ((mode & 2) != 0) {
            dx += frameEntries[offset + 2];
        } else {
            dx -= frameEntries[offset + 2];
        }
        
        if ((mode & 1) != 0) {
            dy += frameEntries[offset + 3];
        } else {
            dy -= frameEntries[offset + 3];
        }
        
        dx = x - dx;
        dy = y - dy;
        // Passing null flips makes every mask redirect use its group's first record.
        drawEntries(dst, pieceId, dx, dy, TRANSFORMS[frameEntries[offset + 4] & 15][mode], null);
    }
    
    /**
     * Measures a frame the same way drawFrame places it, but relative to (0, 0) instead of (x, y).
     */
    public final void getFrameBounds(int[] region, int frameId, int frameIndex, int mode) {
        int index = frameStarts[frameId] + frameIndex;
        int offset = index + (index << 2);
        int pieceId = frameEntries[offset] & 0xff;
        if ((flags & 131072) != 0) {
            pieceId |= (frameEntries[offset + 4] & 0xE0) << 3;
        }
        
        int dx = 0;
        int dy = 0;
        
        if ((mode & 2) != 0) {
            dx += frameEntries[offset + 2];
        } else {
            dx -= frameEntries[offset + 2];
        }
        
        if ((mode & 1) != 0) {
            dy += frameEntries[offset + 3];
        } else {
            dy -= frameEntries[offset + 3];
        }
        // subId 0 asks for the first extra rectangle of the named entry group, not the union of
        // its records.
        computeBounds(region, pieceId, 0,
                TRANSFORMS[frameEntries[offset + 4] & 15][mode], dx, dy);
    }
    
    /**
     * Linear scan of bitmapIds; requires readFrom to have filled the piece table.
     */
    public final boolean containsBitmap(int bitmapId) {
        for (int id : bitmapIds) {
            if (id == bitmapId) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns a group id for index record frameId of the first index group, or -1 when its
     * alternative is marked hidden.
     */
    public final int getClipId(int frameId) {
        // Two bytes per record, so this is (indexStarts[0] + frameId) * 2.
        int offset = indexStarts[0] + frameId << 1;
        int pieceId = indexData[offset] & 0xff;
        int flag = indexData[++offset];
        
        // Flag bit 0 replaces the record with the first record of alternative group pieceId,
        // including its flag byte.
        if ((flag & 1) != 0) {
            offset = altStarts[pieceId] + 0 << 1;
            flag = altData[offset + 1];
            pieceId = altData[offset] & 0xff;
            if ((flag & 1) != 0)
                return -1;
        }
        // Bits 5 to 7 of the flag byte that is in effect, whether the original or the alternative,
        // become id bits 8 to 10.
        if ((flags & 33554432) != 0) {
            pieceId |= (flag & 224) << 3;
        }
        return pieceId;
    }
}

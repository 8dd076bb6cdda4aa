/*
 * Parses a small markup into typed, coloured text segments, wraps them to a 200-pixel line width,
 * and draws them line by line. parse splits the input on "/m" into paragraphs, turns each
 * paragraph's <COL=...>, <ID=...>, <IMG=...> and <ICO=...> tags into segments, and concatenates
 * the results. It then removes '&' escape characters, wraps the text with an 18-size paint, and
 * strips "/c" prefixes to mark centred runs. Segments live in parallel arrays of fixed capacity
 * sized in advance, and lineStarts records where each line begins. findTags leaves tag positions
 * in a static array that the following parseTag call reads, so those two calls must run back to
 * back.
 */
package com.dralafen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class RichText {

    /**
     * Drawing paint shared by all segments. draw sets its colour per segment and restores
     * underline and skew right after using them.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to the wrap width by parse; centred segments are drawn around half of it.
     */
    private int maxLineWidth;
    /**
     * Number of filled slots in the per-segment arrays. addSegment writes at this index, and the
     * arrays never grow.
     */
    private int segmentCount;
    private int lineCount;
    private String[] texts;
    /**
     * Segment kind: -1 plain text, 0 <COL>, 1 <ID>, 2 <IMG>, 3 <ICO>. Both the wrap pass and draw
     * branch on it.
     */
    private byte[] types;
    /**
     * For <COL>, the parsed hex value; for <ID>, <IMG> and <ICO>, the first decimal field; -1 for
     * plain text.
     */
    private int[] colors;
    /**
     * The second <ID> field; -1 for every other kind.
     */
    private int[] strokeColors;
    private int[] offsets;
    /**
     * Pixel offset from the left edge at which a segment starts on its line. The wrap pass sets it
     * so a segment continues after the previous one.
     */
    private int[] xOffsets;
    /**
     * Index of the first segment of each line. It is sized like the segment arrays because every
     * line holds at least one segment.
     */
    private int[] lineStarts;
    /**
     * True when a segment begins a new line; draw ends a line at the next segment with this flag.
     */
    private boolean[] lineBreaks;
    /**
     * 1 for a segment that had a "/c" prefix and for the segments after it up to the next line
     * break; draw centres them.
     */
    private byte[] centered;
    private boolean underlineEnabled;
    private boolean selectionActive;
    private int selectedIndex;

    /**
     * Uptime in milliseconds at the first draw that met an icon segment; 0 until then.
     */
    private long blinkStartTime;
    /**
     * Each tag definition lists the opener, the field separators and the closer, searched for in
     * that order. <COL> and <IMG> have two fields, <ID> three and <ICO> one; the last field is the
     * segment text, except for <ICO>.
     */
    private static final String[] colTags;
    private static final String[] idTags;
    private static final String[] imgTags;
    public static final String[] icoTags;

    /**
     * Positions of each piece of the last tag found by findTags, read by the parseTag call that
     * follows. Four slots fit the longest definition, idTags.
     */
    private static int[] tagIndices;

    static {
        colTags = new String[]{"<COL=", "|", ">"};
        idTags = new String[]{"<ID=", "|", "|", ">"};
        imgTags = new String[]{"<IMG=", "|", ">"};
        icoTags = new String[]{"<ICO=", ">"};
        RichText.tagIndices = new int[4];
    }

    /**
     * Allocates every per-segment array at the given capacity. Callers pass the exact number, or
     * an upper bound, of addSegment calls they will make, because addSegment never grows the
     * arrays.
     */
    private RichText(final int lineNum) {
        selectedIndex = -1;

        segmentCount = lineNum;
        texts = new String[lineNum];
        types = new byte[lineNum];
        colors = new int[lineNum];
        strokeColors = new int[lineNum];
        offsets = new int[lineNum];
        xOffsets = new int[lineNum];
        lineBreaks = new boolean[lineNum];
        centered = new byte[lineNum];
        lineStarts = new int[lineNum];
        segmentCount = 0;
        lineCount = 0;
    }

    /**
     * An image segment counts as a fixed 12 pixels whatever its text. Other text uses its bounds
     * width plus one pixel.
     */
    private int measureSegment(final int index) {
        int width = 0;
        if (types[index] == 2) {
            width += 12;
        }
        else {
            final String text = texts[index];
            final Rect r = new Rect();
            paint.getTextBounds(text, 0, text.length(), r);
            width += r.width();
            ++width;
        }
        return width;
    }

    /**
     * Consumes the tag just found by findTags. Any text between seekIndex and the tag becomes a
     * plain segment, the tag becomes one segment of the given type, and the index just past its
     * closer is returned. Only a call at paragraph start (seekIndex 0) marks a line break, on
     * whichever segment comes first. Example: "ab<COL=0xFF112233|hi>" from 0 adds plain "ab" with
     * a line break, then type 0 "hi" with colour 0xFF112233, and returns 21.
     */
    private static int parseTag(String text, int seekIndex, final byte type, final String[] tagDef, final RichText target) {
        String segmentText = null;
        int color = -1;
        int strokeColor = -1;

        boolean breakLine = false;
        if (seekIndex == 0) {
            breakLine = true;
        }

        if (seekIndex != RichText.tagIndices[0]) {
            final String ahead = text.substring(seekIndex, RichText.tagIndices[0]);
            target.addSegment(ahead, (byte) -1, -1, -1, 0, breakLine);
            breakLine = false;
        }

        if (type == 0) {
            segmentText = text.substring(RichText.tagIndices[1] + tagDef[1].length(), RichText.tagIndices[2]);
            color = parseHexColor(text.substring(RichText.tagIndices[0] + tagDef[0].length(), RichText.tagIndices[1]));
            seekIndex = RichText.tagIndices[2] + tagDef[2].length();
        }
        else if (type == 1) {
            segmentText = text.substring(RichText.tagIndices[2] + tagDef[2].length(), RichText.tagIndices[3]);
            // The <ID> fields are decimal, so Integer.parseInt throws NumberFormatException on
            // other text, and the exception propagates out of parse.
            color = Integer.parseInt(text.substring(RichText.tagIndices[0] + tagDef[0].length(), RichText.tagIndices[1]));
            strokeColor = Integer.parseInt(text.substring(RichText.tagIndices[1] + tagDef[1].length(), RichText.tagIndices[2]));
            seekIndex = RichText.tagIndices[3] + tagDef[3].length();
        }
        else if (type == 2) {
            /* Image reference */
            segmentText = text.substring(RichText.tagIndices[1] + tagDef[1].length(), RichText.tagIndices[2]);
            color = Integer.parseInt(text.substring(RichText.tagIndices[0] + tagDef[0].length(), RichText.tagIndices[1]));
            seekIndex = RichText.tagIndices[2] + tagDef[2].length();
        }
        else if (type == 3) {
            // An icon carries no text, so it leaves nothing for the wrap pass to measure.
            segmentText = "";
            color = Integer.parseInt(text.substring(RichText.tagIndices[0] + tagDef[0].length(), RichText.tagIndices[1]));
            seekIndex = RichText.tagIndices[1] + tagDef[1].length();
        }

        target.addSegment(segmentText, type, color, strokeColor, 0, breakLine);
        return seekIndex;
    }

    /**
     * Wraps the segments into a new instance whose lines stay under 200 pixels, using
     * per-character widths from scratchPaint. The first pass only counts output segments: one per
     * source segment plus one per wrap, which sizes the result. The second pass repeats the same
     * width arithmetic and emits the pieces, so the two passes must stay in step or addSegment
     * runs past the arrays.
     */
    private RichText layout(final Paint scratchPaint) {
        int runningWidth = 0;
        int layoutLines = 0;

        for (int srcIndex = 0; srcIndex < segmentCount; ++srcIndex, ++layoutLines) {
            if (lineBreaks[srcIndex]) {
                runningWidth = 0;
            }
            final float[] charWidths = new float[texts[srcIndex].length()];
            scratchPaint.getTextWidths(texts[srcIndex], charWidths);
            for (int wrapCheckIdx = 0; wrapCheckIdx < texts[srcIndex].length(); ++wrapCheckIdx) {
                // An image segment adds its 12 pixels at its first character and nothing for the
                // rest, so it wraps as one unit. Text uses each glyph's width truncated to an int.
                final int glyphWidth = (types[srcIndex] == 2) ? (wrapCheckIdx == 0 ? measureSegment(srcIndex) : 0) : ((int) charWidths[wrapCheckIdx]);
                // A glyph that would bring the line to 200 or more starts a new line and becomes
                // that line's first width.
                if (runningWidth + glyphWidth < 200) {
                    runningWidth += glyphWidth;
                }
                else {
                    ++layoutLines;
                    runningWidth = 0 + glyphWidth;
                }
            }
            if (texts[srcIndex].length() == 0) {
                final byte n = types[srcIndex];
            }
        }
        final RichText wrappedText = new RichText(layoutLines);
        int runningWidth2 = 0;
        int startPos = 0;
        int xOffset = 0;
        for (int srcIndex = 0; srcIndex < segmentCount; ++srcIndex) {
            if (lineBreaks[srcIndex]) {
                // An empty segment that begins a line, such as an empty paragraph, still yields an
                // empty line-starting segment, so the blank line survives. Empty icon segments are
                // not copied.
                if (texts[srcIndex].length() == 0 && types[srcIndex] != 3) {
                    wrappedText.addSegment("", (byte) (-1), -1, -1, 0, true);
                }
                xOffset = 0;
                runningWidth2 = 0;
            }
            final float[] charWidths2 = new float[texts[srcIndex].length()];
            scratchPaint.getTextWidths(texts[srcIndex], charWidths2);
            for (int wrapCheckIdx2 = 0; wrapCheckIdx2 < texts[srcIndex].length(); ++wrapCheckIdx2) {
                final int glyphWidth2 = (types[srcIndex] == 2) ? (wrapCheckIdx2 == 0 ? measureSegment(srcIndex) : 0) : ((int) charWidths2[wrapCheckIdx2]);
                if (runningWidth2 + glyphWidth2 < 200) {
                    runningWidth2 += glyphWidth2;
                }
                else {
                    // Example from a line start, with 60-pixel glyphs in "abcd": the widths reach
                    // 180, and the fourth glyph would make 240, so "abc" is emitted at the current
                    // xOffset. "d" then starts a new line with a running width of 60.
                    final String s = texts[srcIndex].substring(startPos, wrapCheckIdx2);
                    wrappedText.addSegment(s, types[srcIndex], colors[srcIndex], strokeColors[srcIndex], xOffset, xOffset == 0);
                    xOffset = 0;
                    runningWidth2 = 0 + glyphWidth2;
                    startPos = wrapCheckIdx2;
                }
                // The rest of the segment is emitted at its last character and starts a line when
                // xOffset is 0, as after a wrap. The next source segment is then placed at the
                // running width (60 in the example above).
                if (wrapCheckIdx2 == texts[srcIndex].length() - 1) {
                    final String s2 = texts[srcIndex].substring(startPos, wrapCheckIdx2 + 1);
                    wrappedText.addSegment(s2, types[srcIndex], colors[srcIndex], strokeColors[srcIndex], xOffset, xOffset == 0);
                    startPos = 0;
                    // the next segment continues on the same line after this one
                    xOffset = runningWidth2;
                }
            }
            // An empty icon adds no segment; this keeps startPos and xOffset at the running width
            // for whatever follows.
            if (texts[srcIndex].length() == 0 && types[srcIndex] == 3) {
                startPos = 0;
                xOffset = runningWidth2;
            }
        }
        return wrappedText;
    }

    /**
     * Concatenates segments in order. If either side is null, the other instance is returned as
     * is, not copied. addSegment rebuilds the line starts from each lineBreaks flag, and since the
     * first segment of every parsed paragraph carries that flag, each paragraph begins a new line.
     */
    private static RichText merge(final RichText a, final RichText b) {
        RichText merged;
        if (a == null) {
            merged = b;
        }
        else if (b == null) {
            merged = a;
        }
        else {
            merged = new RichText(a.segmentCount + b.segmentCount);
            for (int k = 0; k < a.segmentCount; ++k) {
                merged.addSegment(a.texts[k], a.types[k], a.colors[k], a.strokeColors[k], a.xOffsets[k], a.lineBreaks[k]);
            }
            for (int k = 0; k < b.segmentCount; ++k) {
                merged.addSegment(b.texts[k], b.types[k], b.colors[k], b.strokeColors[k], b.xOffsets[k], b.lineBreaks[k]);
            }
        }
        return merged;
    }

    /**
     * Empty markup splits into zero paragraphs and yields an empty instance with no lines.
     * Otherwise the order matters: '&' escapes are removed only after tags are parsed, because
     * findTags relies on them, and before layout so the widths match the drawn text. "/c" prefixes
     * are stripped after layout.
     */
    public static RichText parse(final String markup) {
        RichText result = null;
        final Paint scratch = new Paint();
        scratch.setTextSize(18.0f);
        final String[] paragraphs = split(markup, "/m");
        if (paragraphs.length > 0) {
            for (int p = 0; p < paragraphs.length; ++p) {
                final RichText paragraph = parseMarkup(paragraphs[p]);
                result = merge(result, paragraph);
            }
            result.removeAmpersands();
            result = result.layout(scratch);
            result.stripPrefix();
            result.maxLineWidth = 200;
            // Uses the same 18 size as the scratch paint, so drawn text matches the widths used
            // for wrapping.
            result.paint.setTextSize(18.0f);
        }
        else {
            result = new RichText(0);
            result.paint.setTextSize(18.0f);
        }
        return result;
    }

    /**
     * Appends at segmentCount with no bounds check. A segment opens a new line entry when newLine
     * is set or when it is the first segment, so any instance with a segment has at least one
     * line.
     */
    private void addSegment(final String text, final byte type, final int color, final int strokeColor, final int xOffset, final boolean newLine) {
        texts[segmentCount] = text;
        types[segmentCount] = type;
        colors[segmentCount] = color;
        strokeColors[segmentCount] = strokeColor;
        offsets[segmentCount] = 0;
        xOffsets[segmentCount] = xOffset;
        lineBreaks[segmentCount] = newLine;
        if (newLine || lineCount == 0) {
            lineStarts[lineCount] = segmentCount;
            ++lineCount;
        }
        ++segmentCount;
    }

    /**
     * Finds each piece of tags in order, each search starting after the previous piece, and stores
     * the positions in tagIndices. An occurrence preceded by '&' counts as escaped and is skipped,
     * so for "&<COL=" the search moves on to the next "<COL=". Returns true only if every piece
     * was found.
     */
    private static boolean findTags(final String text, int startFrom, final String[] tags) {
        boolean allFound = false;
        for (int i = 0, fromIdx = startFrom; i < tags.length; ++i) {
            int foundAt;
            while (true) {
                foundAt = text.indexOf(tags[i], fromIdx);
                // A match at index 0 has no preceding character, so it is never treated as
                // escaped.
                if (foundAt == -1 || foundAt <= 0 || text.charAt(foundAt - 1) != '&') {
                    break;
                }
                fromIdx = foundAt + 1;
            }
            if (foundAt == -1) {
                break;
            }
            RichText.tagIndices[i] = foundAt;
            fromIdx = foundAt + tags[i].length();
            if (i == tags.length - 1) {
                allFound = true;
            }
        }
        return allFound;
    }

    /**
     * Splits on every occurrence of the delimiter in two passes: the first counts the parts, the
     * second fills an array of that size. Empty text gives no parts, and "a/mb" gives "a" and "b".
     * A leading delimiter gives an empty first part, but a trailing one adds no empty last part
     * because the loop stops at the end of the text.
     */
    private static String[] split(final String text, final String delimiter) {
        final int length = text.length();
        int count = 0;
        int delimIdx;
        for (int searchFrom = 0; searchFrom < length; searchFrom = delimIdx + delimiter.length()) {
            delimIdx = text.indexOf(delimiter, searchFrom);
            ++count;
            if (delimIdx == -1) {
                break;
            }
        }
        final String[] parts = new String[count];
        int partIndex = 0;
        for (int searchFrom = 0; searchFrom < length; searchFrom = delimiter.length() + delimIdx) {
            delimIdx = text.indexOf(delimiter, searchFrom);
            ++partIndex;
            if (delimIdx == -1) {
                --partIndex;
                parts[partIndex] = text.substring(searchFrom);
                break;
            }
            parts[partIndex - 1] = text.substring(searchFrom, delimIdx);
        }
        return parts;
    }

    /**
     * Sizes the result for two segments per '<' (the text before a tag and the tag itself) plus
     * one for trailing text, then consumes recognised tags from left to right. Dispatch reads the
     * letters after '<': C, ID, IM or IC. An unknown letter, or a tag with a missing piece, ends
     * tag parsing, and the rest of the paragraph, tags included, becomes one plain segment.
     */
    private static RichText parseMarkup(final String text) {
        int segmentCount = 1;
        int searchPos = 0;

        while (true) {
            searchPos = text.indexOf('<', searchPos);
            if (searchPos == -1) {
                break;
            }
            ++searchPos;
            segmentCount += 2;
        }

        final RichText result = new RichText(segmentCount);
        int parseFrom = 0;
        while (true) {
            final int markerPos = text.indexOf('<', parseFrom);
            if (markerPos == -1) {
                break;
            }
            // At least three characters must follow '<', so a '<' near the end of the paragraph
            // stops tag parsing.
            if (markerPos + 3 >= text.length()) {
                break;
            }
            boolean handled = false;
            switch (text.charAt(markerPos + 1)) {
                case 'C': {
                    if (findTags(text, parseFrom, colTags)) {
                        parseFrom = parseTag(text, parseFrom, (byte) 0, colTags, result);
                        handled = true;
                        break;
                    }
                    break;
                }
                case 'I': {
                    switch (text.charAt(markerPos + 2)) {
                        case 'D': {
                            if (findTags(text, parseFrom, idTags)) {
                                parseFrom = parseTag(text, parseFrom, (byte) 1, idTags, result);
                                handled = true;
                            }
                            break;
                        }
                        case 'M': {
                            if (findTags(text, parseFrom, imgTags)) {
                                parseFrom = parseTag(text, parseFrom, (byte) 2, imgTags, result);
                                handled = true;
                            }
                            break;
                        }
                        case 'C': {
                            if (findTags(text, parseFrom, icoTags)) {
                                parseFrom = parseTag(text, parseFrom, (byte) 3, icoTags, result);
                                handled = true;
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            if (!handled) {
                break;
            }
        }

        // Trailing text is added when unconsumed text remains, and also when no tag was consumed,
        // so an empty paragraph still yields one empty line-starting segment.
        if (parseFrom == 0 || parseFrom < text.length()) {
            result.addSegment(text.substring(parseFrom), (byte) (-1), -1, -1, 0, parseFrom == 0);
        }
        return result;
    }

    /**
     * Skips the first two characters, e.g. the "0x" of "0xFF112233", and parses the rest as hex
     * through a long, so 8-digit values keep all 32 bits in the int. Text shorter than two
     * characters throws before the try. Unparsable hex prints the stack trace and yields 0.
     */
    private static int parseHexColor(final String text) {
        int rgb = 0;
        final String hexPart = text.substring(2);
        try {
            rgb = (int) Long.parseLong(hexPart, 16);
        } catch (final Exception e) {
            e.printStackTrace();
            rgb = 0;
        }
        return rgb;
    }

    /**
     * Removes a leading "/c" from any segment and marks it, and the segments after it up to the
     * next line break, as centred. This runs after layout, so the two removed characters were
     * still counted in the wrap widths.
     */
    private void stripPrefix() {
        for (int t = 0; t < segmentCount; ++t) {
            if (texts[t].length() >= "/c".length()) {
                boolean prefixMatch = false;
                for (int k = 0, len = "/c".length(); k < len; ++k) {
                    if (texts[t].charAt(k) != "/c".charAt(k)) {
                        prefixMatch = false;
                        break;
                    }
                    prefixMatch = true;
                }
                if (prefixMatch) {
                    texts[t] = texts[t].substring("/c".length());
                    centered[t] = 1;
                    for (int i = t + 1; i < segmentCount && !lineBreaks[i]; ++i) {
                        centered[i] = 1;
                    }
                }
            }
        }
    }

    /**
     * Turns escaped markup back into literal text once parsing is done, e.g. "&<" becomes "<" and
     * "&|" becomes "|".
     */
    private void removeAmpersands() {
        for (int idx = 0; idx < segmentCount; ++idx) {
            final StringBuffer sb = new StringBuffer(texts[idx]);
            // the character after a removed '&' is skipped, so "&&" leaves one '&'
            for (int i = 0; i < sb.length(); ++i) {
                if (sb.charAt(i) == '&') {
                    sb.deleteCharAt(i);
                }
            }
            texts[idx] = sb.toString();
        }
    }

    public final int getLineCount() {
        return lineCount;
    }

    /**
     * Draws each line at y, starting at baseY and adding lineGap per line, and returns the y after
     * the last line. For example, three lines from baseY 10 with lineGap 22 return 76. A line
     * covers its start segment and the segments after it up to the next one flagged as a line
     * break.
     */
    public final int draw(final Canvas canvas, final int x, final int baseY, final int lineGap, final int defaultColor) {
        int y = baseY;

        for (int line = 0; line < lineCount; ++line) {
            int k = lineStarts[line];
            int m = k;
            while (m < segmentCount && (m == k || !lineBreaks[m])) {
                final int type = types[m];
                final String text = texts[m];
                int drawX = x + xOffsets[m];
                HorizontalAlign hAlign = HorizontalAlign.Left;
                VerticalAlign vAlign = VerticalAlign.Top;
                // Centred segments ignore their xOffset and are drawn centred on half of
                // maxLineWidth, which is 100 after parse.
                if (centered[m] == 1) {
                    drawX = x + (maxLineWidth >> 1);
                    hAlign = HorizontalAlign.Center;
                    vAlign = VerticalAlign.Top;
                }
                // The underline and skew applied to segment index 2 are undone right after
                // drawing, because later segments share the paint.
                if (underlineEnabled && type == 0) {
                    paint.setColor(colors[m]);
                    if (m == 2) {
                        paint.setUnderlineText(true);
                        paint.setTextSkewX(-0.5f);
                    }
                    TextPainter.drawAlignedWith(canvas, text, drawX, y, hAlign, vAlign, paint);
                    if (m == 2) {
                        paint.setUnderlineText(false);
                        paint.setTextSkewX(0.0f);
                    }
                }
                else if (type == 0) {
                    paint.setColor(colors[m]);
                    TextPainter.drawAlignedWith(canvas, text, drawX, y, hAlign, vAlign, paint);
                }
                else if (type == 1) {
                    // Example: the field value 1662137430 is 0x63123456; its top byte is 99, so
                    // the text draws in 0xFF123456.
                    final int colorCode = colors[m];
                    // The top byte, shifted with sign, selects the colour mode. Only 99 or 98 give
                    // the low 24 bits as an opaque colour; anything else draws with 0.
                    final int colorType = (0xFF000000 & colorCode) >> 24;
                    int textColor = 0;
                    if (colorType == 99 || colorType == 98) {
                        textColor = 0xFF000000 | (0xFFFFFF & colorCode);
                    }
                    // With an active selection, segments whose index is within one of
                    // selectedIndex are not drawn; all others draw normally.
                    if (selectedIndex != -1 && selectionActive) {
                        final int diffL = selectedIndex - m;
                        final boolean diff1 = diffL >= -1;
                        final boolean diff2 = diffL <= 1;
                        if ((diff1 & diff2) == false) {
                            paint.setColor(textColor);
                            TextPainter.drawAlignedWith(canvas, text, drawX, y, hAlign, vAlign, paint);
                        }
                    }
                    else {
                        paint.setColor(textColor);
                        TextPainter.drawAlignedWith(canvas, text, drawX, y, hAlign, vAlign, paint);
                    }
                }
                else if (type == 3) {
                    // Icon segments paint nothing here; the first one met records the uptime once.
                    final long currentMs = SystemClock.uptimeMillis();
                    if (blinkStartTime == 0L) {
                        blinkStartTime = currentMs;
                    }
                }
                else if (type != 2) {
                    paint.setColor(defaultColor);
                    TextPainter.drawAlignedWith(canvas, text, drawX, y, hAlign, vAlign, paint);
                }
                ++m;
            }
            y += lineGap;
        }
        return y;
    }

    /**
     * Measures a resource string's bounds with the drawing paint and adds 4 pixels. The result
     * follows the paint's text size, which parse sets to 18.
     */
    public final int getLineHeight() {
        final Rect bounds = new Rect();
        paint.getTextBounds(GameEngine.getInstance().getResourceString(R.string.wxol_center), 0, GameEngine.getInstance().getResourceString(R.string.wxol_center).length(), bounds);
        return bounds.height() + 4;
    }

}

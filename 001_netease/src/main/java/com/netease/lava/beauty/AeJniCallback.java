/*
 * Renders text into ARGB bitmaps for native callers, reports a box for each character, loads and
 * caches bitmaps and typefaces, and drives AudioTrack playback and sample listeners. Text flows
 * from textAsBitmap through an optional font-size search (CheckFontSize or CheckFontSizeV), then
 * through MeasureLine or MeasureLineV, which wrap each source line into shared line, line-width
 * and per-character lists. drawBorder then paints the lines while the boxes are written into a
 * caller-supplied ByteBuffer. One shared instance from getInstance holds the bitmap and font
 * caches and both listener slots, in plain HashMaps with no locking.
 */
package com.netease.lava.beauty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.Layout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AeJniCallback {
    /**
     * Bitmaps keyed by file path; openBmp returns these before touching disk and closeBmp will not
     * recycle them.
     */
    private Map<String, Bitmap> mCacheBmp = new HashMap<String, Bitmap>();
    /**
     * Typefaces keyed by font file path, filled by getTypeface only when a file loads
     * successfully.
     */
    private Map<String, Typeface> mCacheFont = new HashMap<String, Typeface>();
    private static AeJniCallback gInstance = null;

    /**
     * Listener slots, each null until set; videoSample and audioSample do nothing while theirs is
     * null.
     */
    private OnVideoSample mOnVideoSample = null;
    private OnAudioSample mOnAudioSample = null;

    /**
     * Receives a bare notification from videoSample, with no frame data passed.
     */
    public interface OnVideoSample {
        void onVideo();
    }

    /**
     * Receives each audio chunk with its byte length and the pts value handed to audioSample.
     */
    public interface OnAudioSample {
        void onAudioSample(byte[] chunk, int length, long pts);
    }

    /**
     * Flag codes understood by controlAudioTrack; any other value is ignored there.
     */
    private static final int AUDIOTRACK_PLAY    = 1;
    private static final int AUDIOTRACK_PAUSE   = 2;
    private static final int AUDIOTRACK_STOP    = 3;
    private static final int AUDIOTRACK_FLUSH   = 4;
    private static final int AUDIOTRACK_RELEASE = 5;

    /**
     * Factor applied to letter spacing when the text holds no isChinese character, so spaced Latin
     * text gets a quarter of the spacing.
     */
    private static final float SPACESCALE         = 0.25f;
    /**
     * Extra line gap as a fraction of font size, added in textLineSpace.
     */
    private static final float LINESPACE          = 0.06f;
    /**
     * Cap on the number of per-character records written into layoutInfo, whatever the character
     * count.
     */
    private static final int   MAX_LAYOUT_CHAR    = 200;

    /**
     * Writes the bitmap as JPEG at quality 90, replacing any existing file; failures are only
     * printed, so the caller cannot detect them.
     */
    public void saveBitmap(Bitmap bm, String picName) {
        File f = new File(picName);
        if (f.exists()) {
            f.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only drops the references; the bitmaps are not recycled here.
     */
    public void clearCache() {
        mCacheBmp.clear();
    }

    /**
     * The first bitmap stored for a path wins; later calls with the same path are ignored rather
     * than replacing it.
     */
    public void addCache(String path, Bitmap bmp){
        if(!mCacheBmp.containsKey(path)){
            mCacheBmp.put(path, bmp);
        }
    }

    public void setOnVideoSample(OnVideoSample onVideo) {
        mOnVideoSample = onVideo;
    }

    public void setOnAudioSample(OnAudioSample onAudio) {
        mOnAudioSample = onAudio;
    }

    /**
     * Lazily creates the single instance under the class lock; the private constructor makes this
     * the only way to obtain one.
     */
    public static synchronized AeJniCallback getInstance() {
        if (null == gInstance) {
            gInstance = new AeJniCallback();
        }
        return gInstance;
    }
    private AeJniCallback() {
    }

    /**
     * Maps 0, 1 and 2 to normal, center and opposite alignment; every other value falls back to
     * normal.
     */
    public Layout.Alignment AlignFromInt(int align)
    {
        switch (align) {
            case 0:
                return Layout.Alignment.ALIGN_NORMAL;
            case 1:
                return Layout.Alignment.ALIGN_CENTER;
            case 2:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    /**
     * A non-null path takes precedence over the name. Path-based fonts are cached, so a repeated
     * path returns the same Typeface. Name-based fonts are created fresh on each call.
     */
    public Typeface getTypeface(String name, String path) {
        Typeface tf = null;

        if(null != path) {
            tf = mCacheFont.get(path);
            if(null != tf) {
                return tf;
            }
            // A failed load is swallowed and leaves tf null; nothing is cached, so the same path
            // is retried on the next call.
            try {
                tf = Typeface.createFromFile(path);
            } catch (Exception e) {

            }
            if (null != tf) {
                mCacheFont.put(path, tf);
            }
        } else if (null != name) {
            tf = Typeface.create(name, Typeface.NORMAL);
        }

        return tf;
    }

    public void clearTypeface(){
        mCacheFont.clear();
    }

    public void removeTypeface(String fontPath) {
        mCacheFont.remove(fontPath);
    }

    /**
     * Horizontal start offset of a line inside the layout. For example, with layoutWidth 200 and
     * lineWidth 120, case 1 gives 40 and case 2 gives 80. A line wider than the layout yields a
     * negative offset.
     */
    public float GetLineOffset(int align, float lineWidth, float layoutWidth) {
        switch (align){
            case 0:
                return 0;
            case 1:
                return (layoutWidth - lineWidth)*0.5f;
            case 2:
                return (layoutWidth - lineWidth);
            default:
                return 0;
        }
    }

    /**
     * Same centering rule along the other axis. With layoutHeight 300 and lineHeight 100, case 1
     * gives 100 and case 2 gives 200.
     */
    public float GetVLineOffset(int valign, float lineHeight, float layoutHeight, float lineSpace) {
        switch (valign){
            case 0:
                return 0;
            case 1:
                return (layoutHeight - lineHeight)*0.5f ;
            case 2:
                return (layoutHeight - lineHeight);
            default:
                return 0;
        }
    }

    /**
     * Vertical counterpart of MeasureLine. isChinese characters take a square cell of lineHeight,
     * while other characters use their measured width. Callers pass the bitmap width as height and
     * the bitmap height as width, so rows become columns.
     */
    public boolean MeasureLineV(TextPaint textPaint, String line, Float yOff, float lineHeight, float lineSpace, float height, float width, float threeDash,
                         List<String> lineList, List<Float> lineWidth, List<Float> charInfo, boolean moreLine){
        // The line is treated as last when a further row would not fit. With height 100,
        // lineHeight 30 and lineSpace 2: yOff 0 gives 62 and yOff 32 gives 94, both fitting, while
        // yOff 64 gives 126, so the third row is last.
        boolean lastLine = (yOff + lineHeight + lineSpace + lineHeight)  >  height;
        float charWidth = 0;
        float allWidth = 0;
        boolean notChi = false;
        int lastEmptyIdx = -1;
        for(int j = 0; j < line.length(); j++){
            char curChar = line.charAt(j);
            if (curChar == ' ') {
                notChi = true;
                lastEmptyIdx = j;
            }else if(isChinese(curChar)) {
                notChi = false;
            }

            // Upright ideographs are drawn unrotated, so each one advances by the full line height
            // rather than its glyph width.
            charWidth = isChinese(line.charAt(j))? lineHeight : textPaint.measureText(line,j,j+1);
            allWidth += charWidth;
            if(lastLine){ // 最后一行
                // On the last row an overflow ends all layout. Trailing character widths are
                // popped from charInfo until the row plus the ellipsis fits, and the row is cut by
                // the same count.
                if(allWidth > width) { // 宽度不够
                    // If even the first character overflows, nothing is added for this row, and
                    // true stops the caller.
                    if(j == 0)
                        return true;
                    allWidth -= charWidth;
                    allWidth += threeDash;
                    int delCount = 0;
                    while(allWidth > width && (charInfo.size() > 0)){
                        delCount ++;
                        float lastWidth = charInfo.get(charInfo.size() - 1);
                        charInfo.remove(charInfo.size() - 1);
                        allWidth = allWidth - lastWidth;
                    }
                    // delCount characters were dropped, so the kept text is j minus delCount,
                    // clamped at zero when the pops reached into earlier rows' entries.
                    int tmpCount = Math.max(j - delCount, 0);
                    lineList.add(line.substring(0,tmpCount) + "...");
                    lineWidth.add(allWidth);
                    charInfo.add(threeDash);
                    return true;
                } else {
                    // The width is recorded before the end-of-line check so the final character
                    // also gets an entry.
                    charInfo.add(charWidth);
                    // When more source lines follow but this is the last row that fits, an
                    // ellipsis is appended to signal the dropped text.
                    if(j == line.length() - 1){
                        if(moreLine) {
                            allWidth += threeDash;
                            charInfo.add(threeDash);
                            line = line + "...";
                        }
                        break;
                    }
                }
            }else{ // 非最后一行
                // On a non-last row an overflow wraps. If the row has a space and the overflowing
                // character is not a space, the break falls after that space; otherwise the break
                // falls at the overflowing character.
                if(allWidth > width) { // 宽度不够，需要拆行
                    // notChi is set by a space and cleared by an isChinese character, so pure
                    // ideograph runs break anywhere. A space at index 0 does not count as a break
                    // point.
                    if(notChi && curChar != ' ' && lastEmptyIdx > 0 && lastEmptyIdx != j){
                        // Trace for "ab cd", overflowing at 'd' (j 4, space at 2): charInfo ends
                        // with entries for ' ' and 'c'. The loop subtracts only c's width, and the
                        // clear removes only c's entry. The emitted row is "ab " with width
                        // a+b+space, and "cd" is laid out next.
                        List<Float> needRemove = charInfo.subList(charInfo.size() - (j - lastEmptyIdx),charInfo.size());
                        for(int n = 1; n < needRemove.size(); n++){
                            allWidth -= needRemove.get(n);
                        }
                        charInfo.subList(charInfo.size() - ((j - lastEmptyIdx)) + 1, charInfo.size()).clear();
                        lineList.add(line.substring(0,lastEmptyIdx + 1));
                        // allWidth still includes the overflowing character, which is not part of
                        // this row, so its width is removed.
                        lineWidth.add(allWidth - charWidth);
                        yOff = yOff + (lineHeight + lineSpace);
                        return MeasureLineV(textPaint, line.substring(lastEmptyIdx + 1,line.length()), yOff, lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                    }
                    lineList.add(line.substring(0,j));
                    lineWidth.add(allWidth - charWidth);
                    yOff = yOff + (lineHeight + lineSpace);
                    // A space that overflows is dropped rather than starting the next row; if it
                    // was the final character, no further row is produced.
                    if(curChar == ' ') {
                        if (j != line.length() - 1)
                            return MeasureLineV(textPaint, line.substring(j + 1, line.length()), yOff,lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                        else
                            return lastLine;
                    }else {
                        return MeasureLineV(textPaint, line.substring(j, line.length()), yOff, lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                    }
                } else // 宽度够
                    charInfo.add(charWidth);
            }
        }

        // Reached when the whole remainder fits, or after the ellipsis was appended on the last
        // row. A true result tells the caller to stop feeding source lines.
        lineList.add(line);
        lineWidth.add(allWidth);
        return lastLine;
    }

    /**
     * Wraps one source line into rows. Each row goes to lineList with its width in lineWidth, and
     * each character width is appended to charInfo. The three lists are shared across calls, and
     * charInfo keeps one entry per laid-out character in order. Recursion handles the remainder
     * after each break.
     */
    public boolean MeasureLine(TextPaint textPaint, String line, Float yOff, float lineHeight, float lineSpace, float height, float width, float threeDash,
                        List<String> lineList, List<Float> lineWidth, List<Float> charInfo, boolean moreLine){
        boolean lastLine = (yOff + lineHeight + lineSpace + lineHeight)  >  height;
        float charWidth = 0;
        float allWidth = 0;
        boolean notChi = false;
        int lastEmptyIdx = -1;
        for(int j = 0; j < line.length(); j++){
            char curChar = line.charAt(j);
            if (curChar == ' ') {
                notChi = true;
                lastEmptyIdx = j;
            }else if(isChinese(curChar)) {
                notChi = false;
            }

            // Unlike MeasureLineV, every character uses its measured width, so spacing set on the
            // paint is included.
            charWidth = textPaint.measureText(line,j,j+1);
            allWidth += charWidth;
            boolean lastLetter = j == line.length() - 1;
            if(lastLine){ // 最后一行
                if(allWidth > width) { // 宽度不够
                    if(j == 0)
                        return true;
                    allWidth -= charWidth;
                    allWidth += threeDash;
                    int delCount = 0;
                    while(allWidth > width && (charInfo.size() > 0)){
                        delCount ++;
                        float lastWidth = charInfo.get(charInfo.size() - 1);
                        charInfo.remove(charInfo.size() - 1);
                        allWidth = allWidth - lastWidth;
                    }
                    int tmpCount = Math.max(j - delCount, 0);
                    lineList.add(line.substring(0,tmpCount) + "...");
                    lineWidth.add(allWidth);
                    charInfo.add(threeDash);
                    return true;
                } else {
                    charInfo.add(charWidth);
                    if(lastLetter){
                        if(moreLine) {
                            allWidth += threeDash;
                            charInfo.add(threeDash);
                            line = line + "...";
                        }
                        break;
                    }
                }
            }else{ // 非最后一行
                if(allWidth > width) { // 宽度不够，需要拆行
                    if(notChi && curChar != ' ' && lastEmptyIdx > 0 && lastEmptyIdx != j){
                        List<Float> needRemove = charInfo.subList(charInfo.size() - (j - lastEmptyIdx),charInfo.size());
                        for(int n = 1; n < needRemove.size(); n++){
                            allWidth -= needRemove.get(n);
                        }
                        charInfo.subList(charInfo.size() - ((j - lastEmptyIdx)) + 1, charInfo.size()).clear();
                        lineList.add(line.substring(0,lastEmptyIdx + 1));
                        lineWidth.add(allWidth - charWidth);
                        yOff = yOff + (lineHeight + lineSpace);
                        return MeasureLine(textPaint, line.substring(lastEmptyIdx + 1,line.length()), yOff, lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                    }
                    lineList.add(line.substring(0,j));
                    lineWidth.add(allWidth - charWidth);
                    yOff = yOff + (lineHeight + lineSpace);
                    if(curChar == ' ') {
                        if (j != line.length() - 1)
                            return MeasureLine(textPaint, line.substring(j + 1, line.length()), yOff,lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                        else
                            return lastLine;
                    }else {
                        return MeasureLine(textPaint, line.substring(j, line.length()), yOff, lineHeight, lineSpace, height, width, threeDash, lineList, lineWidth, charInfo,moreLine);
                    }
                } else // 宽度够
                    charInfo.add(charWidth);
            }
        }

        lineList.add(line);
        lineWidth.add(allWidth);
        return lastLine;
    }

    /**
     * Dry run of MeasureLine's wrapping that only answers whether the text overflows. True means
     * the current font size is too large. Nothing is collected, and the letterspace argument does
     * not enter the computation.
     */
    public boolean CheckFontSize(TextPaint textPaint, String line, Float yOff, float lineHeight, float lineSpace, float height, float width,boolean moreLine, float letterspace){
        boolean lastLine = (yOff + lineHeight + lineSpace + lineHeight)  >  height;
        // On the last row with more source lines still pending, the size fails at once, since
        // those lines could not be shown.
        if(lastLine){
            if(moreLine)
                return true;
        }
        float charWidth = 0;
        float allWidth = 0;
        boolean notChi = false;
        int lastEmptyIdx = -1;

        for(int j = 0; j < line.length(); j++){
            char curChar = line.charAt(j);

            if (curChar == ' ') {
                notChi = true;
                lastEmptyIdx = j;
            }else if(isChinese(curChar)) {
                notChi = false;
            }
            charWidth = textPaint.measureText(line,j,j+1);
            allWidth += charWidth;
            if(lastLine){ // 最后一行
                if(allWidth > width) { // 宽度不够
                    return true;
                }
            }else{ // 非最后一行
                if(allWidth > width) { // 宽度不够，需要拆行
                    // Wraps at the last space with the same rule as MeasureLine and recurses on
                    // the rest one row lower; the skipped prefix only advances yOff.
                    if(notChi && curChar != ' ' && lastEmptyIdx > 0 && lastEmptyIdx != j){
                        yOff = yOff + (lineHeight + lineSpace);
                        return CheckFontSize(textPaint, line.substring(lastEmptyIdx + 1,line.length()), yOff,lineHeight, lineSpace, height, width,moreLine,0f);
                    }
                    yOff = yOff + (lineHeight + lineSpace);
                    return CheckFontSize(textPaint, line.substring(j, line.length()), yOff, lineHeight, lineSpace, height, width,moreLine,0f);
                }
            }
        }

        // Every character of this line fits in the rows available.
        return false;
    }

    /**
     * Size check for vertical text. Ideographs count as lineHeight-wide cells, as in MeasureLineV,
     * and the rows are columns.
     */
    public boolean CheckFontSizeV(TextPaint textPaint, String line, Float yOff, float lineHeight, float lineSpace, float height, float width,boolean moreLine, float letterspace){
        boolean lastLine = (yOff + lineHeight + lineSpace + lineHeight)  >  height;
        if(lastLine){ // 最后一行
            if(moreLine) return true;
        }

        float charWidth = 0;
        float allWidth = 0;
        boolean notChi = false;
        int lastEmptyIdx = -1;
        for(int j = 0; j < line.length(); j++){
            final char curChar = line.charAt(j);
            boolean isChi = isChinese(curChar);
            if (curChar == ' ') {
                notChi = true;
                lastEmptyIdx = j;
            }else if(isChi) {
                notChi = false;
            }
            charWidth =  isChi ? lineHeight : textPaint.measureText(line,j,j+1);
            allWidth += charWidth;
            if(lastLine){ // 最后一行
                if(allWidth > width) {// 宽度不够
                    return true;
                }
            }else{ // 非最后一行
                if(allWidth > width) { // 宽度不够，需要拆行
                    if(notChi && curChar != ' ' && lastEmptyIdx > 0 && lastEmptyIdx != j) {
                        yOff = yOff + (lineHeight + lineSpace);
                        return CheckFontSizeV(textPaint, line.substring(lastEmptyIdx + 1,line.length()), yOff, lineHeight, lineSpace, height, width,moreLine,0f);
                    }
                    yOff = yOff + (lineHeight + lineSpace);
                    return CheckFontSizeV(textPaint, line.substring(j, line.length()), yOff, lineHeight, lineSpace, height, width,moreLine,0f);
                }
            }
        }
        return false;
    }

    /**
     * True only for the CJK Unified Ideographs range U+4E00 to U+9FA5; ideographs outside it,
     * punctuation and kana count as non-Chinese throughout layout.
     */
    public boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }

    /**
     * The gap depends only on font size and multiplier. With fontSize 40 and lineSpace 1 the gap
     * is 40 × 0.06 = 2.4; with lineSpace 1.5 it is 40 × 0.56 = 22.4. A multiplier below 0.94 gives
     * a negative gap.
     */
    public float textLineSpace(float lineHeight, int fontSize, float lineSpace) {
        return  fontSize*(LINESPACE + lineSpace - 1);
    }

    /**
     * Draws one string, and with a border draws it twice in an order that decides which paint lies
     * on top. The paint is left in the last style and color set here.
     */
    private void drawBorder(TextPaint textPaint, Canvas canvas, int color, int borderColor, String lineStr,float xOffset,float yOffset,boolean hasBorder,boolean isOutBorder) {
        if(hasBorder) {
            // The stroke is drawn first and the fill over it, so the fill hides the inner half of
            // the stroke and the outline shows only outside the glyphs.
            if(isOutBorder) {
                textPaint.setColor(borderColor);
                textPaint.setStyle(Paint.Style.STROKE);        //设置空心
                canvas.drawText(lineStr,xOffset,yOffset,textPaint);

                textPaint.setColor(color);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(lineStr,xOffset,yOffset,textPaint);
            }else {
                // The fill is drawn first and the stroke on top, so the outline also covers the
                // glyph edges inward.
                textPaint.setColor(color);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(lineStr,xOffset,yOffset,textPaint);

                textPaint.setColor(borderColor);
                textPaint.setStyle(Paint.Style.STROKE);        //设置空心
                canvas.drawText(lineStr,xOffset,yOffset,textPaint);
            }
        }else {
            canvas.drawText(lineStr,xOffset,yOffset,textPaint);
        }
    }


    /**
     * Renders text into a width × height ARGB bitmap. It fills layoutInfo with a native-order int
     * count followed by four floats per character, capped at MAX_LAYOUT_CHAR, and flips the buffer
     * for reading. textSize -1 requests automatic sizing. layoutInfo must have room for 4 + 16 ×
     * 200 bytes in the worst case.
     */
    public Bitmap textAsBitmap( String text, String fontName, String fontPath, ByteBuffer layoutInfo, ByteBuffer autosize,
                         int textSize, int color, int align, int valign,
                         int bold, int vertical, int underLine,
                         int width, int height, float spacingmult,
                         int letterSpace, int borderColor, float borderWidth) {
        boolean isOutBorder = false;
        boolean hasBorder = false;
        // A negative border width selects the outer-border drawing order, and its magnitude is the
        // width. Zero means no border.
        if(borderWidth < 0) {
            borderWidth = -borderWidth;
            isOutBorder = true;
        }
        if(borderWidth > 0) {
            hasBorder = true;
        }
        // The paint carries every style choice. It is mutated during the size search and reused
        // for drawing, so the final setup below must run after the search.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        if (1 == underLine) {
            textPaint.setUnderlineText(true);
        }
        if (1 == bold) {
            textPaint.setFakeBoldText(true);
        }

        if(null != fontName) {
            Typeface tf = getTypeface(fontName,fontPath);
            if(null != tf) {
                textPaint.setTypeface(tf);
            }
        }

        // CRLF becomes LF before splitting, so each element of lineText is one source line without
        // its terminator.
        text = text.replace("\r\n","\n");
        String lineText[] = text.split("\n");
        List<String> tmpList = new ArrayList<String>();
        List<Float> tmpCharInfo = new ArrayList<Float>();
        List<Float> tmpLineWidth = new ArrayList<Float>();

        //创建一个空的Bitamp
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //基于这个Bitamp创建一个Canvas，后续的绘制工作都保存在这个Bitamp中
        Canvas canvas = new Canvas(bitmap);
        // Only computed when spacing is used. One ideograph anywhere switches the whole text to
        // full, unscaled spacing.
        boolean allNoChi = true;
        if(letterSpace>0) {
            for (int i = 0; i<text.length();i++) {
                if (isChinese(text.charAt(i))) {
                    allNoChi = false;
                }
            }
        }

        // Automatic sizing either tries the int sizes given in autosize in order, or shrinks from
        // 80 by ten percent each round.
        if(textSize == -1) {
            if(1 == vertical){
                if(null != autosize) {
                    // The native side writes the sizes as native-order ints; capacity divided by 4
                    // is their count. A 12-byte buffer holds three sizes.
                    autosize.order(ByteOrder.nativeOrder());
                    int cap = autosize.capacity();
                    autosize.limit(cap);
                    cap = cap>>2;
                    for(int j = 0; j < cap; j ++) {
                        textSize = autosize.getInt(j<<2);
                        textPaint.setTextSize(textSize);
                        if (borderWidth > 0) {
                            textPaint.setStrokeWidth(borderWidth * textSize * 0.01f);
                            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);      //描边填充
                        }

                        // The last candidate is applied without testing, so it is the fallback
                        // when no earlier size fits.
                        if(j == cap - 1) break;
                        float tmplineHeight = textPaint.descent() - textPaint.ascent();
                        float tmplineSpace = textLineSpace(tmplineHeight, textSize, spacingmult);
                        // setLetterSpacing takes em units, so the pixel spacing is divided by the
                        // line height. For example, letterSpace 10 at lineHeight 50 gives 0.2, or
                        // 0.05 for text with no ideographs.
                        if(tmplineHeight > 0 && letterSpace > 0){
                            float tmpSpace = letterSpace/tmplineHeight;
                            if(allNoChi){
                                textPaint.setLetterSpacing(tmpSpace*SPACESCALE);
                            }else{
                                textPaint.setLetterSpacing(tmpSpace);
                            }
                        }

                        // A size fits only if no source line overflows and the running offset, one
                        // row per source line, stays within height.
                        boolean fitSized = true;
                        Float tmpyOff = 0f;
                        for(int i = 0; i < lineText.length; i++) {
                            String line = lineText[i];
                            if(CheckFontSizeV(textPaint, line, tmpyOff, tmplineHeight, tmplineSpace, width, height,i != lineText.length -1,0f)){
                                fitSized =false;
                                break;
                            }
                            tmpyOff = tmpyOff + (tmplineHeight + tmplineSpace);
                        }
                        // Stops at the first fitting candidate, leaving textSize and the paint at
                        // that size.
                        if(fitSized && tmpyOff <= height) {
                            break;
                        }
                    }
                } else {
                    // Shrink sequence with integer truncation: 80, 72, 64, 57, 51, 45.
                    textSize = 80;
                    while (true){
                        textPaint.setTextSize(textSize);
                        if (borderWidth > 0) {
                            textPaint.setStrokeWidth(borderWidth * textSize * 0.01f);
                            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);      //描边填充
                        }

                        float tmplineHeight = textPaint.descent() - textPaint.ascent();
                        float tmplineSpace = textLineSpace(tmplineHeight, textSize, spacingmult);
                        if(tmplineHeight > 0 && letterSpace > 0){
                            float tmpSpace = letterSpace/tmplineHeight;
                            if(allNoChi){
                                textPaint.setLetterSpacing(tmpSpace*SPACESCALE);
                            }else{
                                textPaint.setLetterSpacing(tmpSpace);
                            }
                        }

                        boolean fitSized = true;
                        Float tmpyOff = 0f;
                        for(int i = 0; i < lineText.length; i++) {
                            String line = lineText[i];
                            if(CheckFontSizeV(textPaint, line, tmpyOff, tmplineHeight, tmplineSpace, width, height,i != lineText.length -1,0f)){
                                fitSized =false;
                                break;
                            }
                            tmpyOff = tmpyOff + (tmplineHeight + tmplineSpace);
                        }
                        if(fitSized && tmpyOff <= height) {
                            break;
                        }
                        textSize = (int)(textSize*0.9f);
                    }
                }
            }else {
                // Horizontal counterpart of the candidate search; here the width and height reach
                // CheckFontSize in their own order.
                if(null != autosize) {
                    autosize.order(ByteOrder.nativeOrder());
                    int cap = autosize.capacity();
                    autosize.limit(cap);
                    cap = cap>>2;
                    for(int j = 0; j < cap; j ++) {
                        textSize = autosize.getInt(j<<2);
                        textPaint.setTextSize(textSize);

                        if(j == cap -1) break;
                        float tmplineHeight = textPaint.descent() - textPaint.ascent();
                        float tmplineSpace = textLineSpace(tmplineHeight, textSize, spacingmult);
                        if(tmplineHeight > 0 && letterSpace > 0){
                            float tmpSpace = letterSpace/tmplineHeight;
                            if(allNoChi){
                                textPaint.setLetterSpacing(tmpSpace*SPACESCALE);
                            }else{
                                textPaint.setLetterSpacing(tmpSpace);
                            }
                        }
                        boolean fitSized = true;
                        Float tmpyOff = 0f;
                        for(int i = 0; i < lineText.length; i++) {
                            String line = lineText[i];
                            if(CheckFontSize(textPaint, line, tmpyOff, tmplineHeight, tmplineSpace, height, width,i != lineText.length - 1,0f)){
                                fitSized =false;
                                break;
                            }
                            tmpyOff = tmpyOff + (tmplineHeight + tmplineSpace);
                        }
                        if(fitSized && tmpyOff <= height) {
                            break;
                        }
                    }
                } else {
                    textSize = 80;
                    while (true){
                        textPaint.setTextSize(textSize);
                        if (borderWidth > 0) {
                            textPaint.setStrokeWidth(borderWidth * textSize * 0.01f);
                            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);      //描边填充
                        }

                        float tmplineHeight = textPaint.descent() - textPaint.ascent();
                        float tmplineSpace = textLineSpace(tmplineHeight, textSize, spacingmult);
                        if(tmplineHeight > 0 && letterSpace > 0){
                            float tmpSpace = letterSpace/tmplineHeight;
                            if(allNoChi){
                                textPaint.setLetterSpacing(tmpSpace*SPACESCALE);
                            }else{
                                textPaint.setLetterSpacing(tmpSpace);
                            }
                        }

                        boolean fitSized = true;
                        Float tmpyOff = 0f;
                        for(int i = 0; i < lineText.length; i++) {
                            String line = lineText[i];

                            if(CheckFontSize(textPaint, line, tmpyOff, tmplineHeight, tmplineSpace, height, width,i != lineText.length -1,0f)){
                                fitSized =false;
                                break;
                            }
                            tmpyOff = tmpyOff + (tmplineHeight + tmplineSpace);

                        }
                        if(fitSized && tmpyOff <= height) {
                            break;
                        }
                        textSize = (int)(textSize*0.9f);
                    }
                }
            }
        }

        // Re-applies the chosen size, which is needed for a fixed textSize that skipped the
        // search, and sets the stroke to borderWidth percent of the size. With borderWidth 5 and
        // size 40 the stroke is 2 pixels.
        textPaint.setTextSize(textSize);
        if(borderWidth > 0) {
            textPaint.setStrokeWidth(borderWidth * textSize * 0.01f);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);      //描边填充
        }
        // Width of one space, later removed from rows ending in a space so that alignment ignores
        // that trailing blank.
        float blankWidth = textPaint.measureText(" ");
        textPaint.getFontMetrics();
        // Measured before the stroke is added below. yBottom is the unstroked descent, used to
        // place baselines.
        float lineHeight = textPaint.descent() - textPaint.ascent();

        float dstLetterSpace = 0f;
        float yBottom = textPaint.descent();
        // Final spacing uses the same em conversion as the search but with the unstroked line
        // height.
        if(lineHeight > 0 && letterSpace > 0){
            dstLetterSpace = letterSpace;
            if(allNoChi){
                dstLetterSpace = dstLetterSpace*SPACESCALE;
            }
            textPaint.setLetterSpacing(dstLetterSpace/lineHeight);
        }
        // A stroked glyph extends half the stroke beyond each edge, so rows grow by one stroke
        // width.
        if(textPaint.getStyle() == Paint.Style.FILL_AND_STROKE || textPaint.getStyle() == Paint.Style.STROKE) {
            lineHeight += textPaint.getStrokeWidth();
        }
        // Measured after the spacing is set so the ellipsis width matches how it will be drawn.
        float threeDash = textPaint.measureText("...");
        float lineSpace = textLineSpace(lineHeight,textSize,spacingmult);

        // Vertical layout. Rows become columns laid out from right to left, and characters advance
        // downward.
        if(1 == vertical) {
            Float yOff = 0f;
            for(int i = 0; i < lineText.length; i++) {
                String line = lineText[i];
                if(MeasureLineV(textPaint, line, yOff, lineHeight, lineSpace, width, height, threeDash, tmpList, tmpLineWidth, tmpCharInfo,i != lineText.length -1)){
                    break;
                }
                yOff = yOff + (lineHeight + lineSpace);
            }

            // Total extent of all columns across the bitmap, n columns with n-1 gaps. It is used
            // to center the block along the width by align.
            float textHeight = tmpLineWidth.size() * lineHeight + (tmpLineWidth.size() - 1) * lineSpace;
            // Baseline for the first character inside a column, one line height minus the descent
            // from the top.
            float yOffset = lineHeight - textPaint.descent();
            float xOffset = 0f;
            if (textHeight < height) {
                xOffset += GetVLineOffset(align, textHeight, width, lineSpace);
            }

            // Clears to fully transparent so pixels not covered by text carry zero alpha.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            layoutInfo.order(ByteOrder.nativeOrder());
            // Records are capped at MAX_LAYOUT_CHAR even when more characters are drawn; the count
            // written first is the capped one.
            int dstCharNum = Math.min(tmpCharInfo.size(), MAX_LAYOUT_CHAR);
            layoutInfo.putInt(dstCharNum);
            int charIdx = 0;
            float charWidth = 0;
            // Starts at the rightmost column. With 3 columns, lineHeight 40 and lineSpace 2, the
            // first column sits at 84, then 42, then 0.
            xOffset += (lineHeight + lineSpace)*(tmpList.size() - 1);
            for(int i = 0; i < tmpList.size(); i++){
                String lineStr = tmpList.get(i);
                float lineWidth  = tmpLineWidth.get(i);
                float yOffsetTmp =  yOffset + GetLineOffset(valign, lineWidth, height);
                for(int j = 0; j < lineStr.length(); j ++){
                    // Ideographs are drawn upright in place. Other characters are drawn at the
                    // origin of a canvas translated to the cell top and rotated 90 degrees, so
                    // they lie sideways along the column.
                    boolean isChi = isChinese(lineStr.charAt(j));
                    if (isChi) {
                        drawBorder(textPaint,canvas,color,borderColor,lineStr.substring(j, j + 1), xOffset, yOffsetTmp,hasBorder,isOutBorder);
                    } else {
                        // The ellipsis is one charInfo entry, so when the final entry is reached
                        // at the third-to-last character it is drawn as one rotated "..." run and
                        // the index skips its two remaining dots.
                        boolean isDash = charIdx == tmpCharInfo.size() - 1 && j == lineStr.length() - 3;
                        canvas.save();
                        canvas.translate(xOffset,yOffsetTmp -lineHeight + textPaint.descent());
                        canvas.rotate(90f);
                        drawBorder(textPaint,canvas,color,borderColor, lineStr.substring(j, (isDash ? j+3 : j+1)), 0, 0f,hasBorder,isOutBorder);
                        canvas.restore();
                        if(isDash){
                            j+=2;
                        }
                    }

                    // Vertical records are x, y, height and advance, in that order, unlike the
                    // horizontal records, which put width before height.
                    if(charIdx < dstCharNum){
                        float tmpYPos = yOffsetTmp - lineHeight + textPaint.descent();
                        charWidth = tmpCharInfo.get(charIdx);
                        // Rotated glyphs extend left of the column origin by the descent, so their
                        // box is shifted by that amount.
                        float tmpXPos = isChi ? xOffset : xOffset - textPaint.descent();
                        layoutInfo.putFloat(tmpXPos);
                        layoutInfo.putFloat(tmpYPos);
                        layoutInfo.putFloat(lineHeight);
                        layoutInfo.putFloat(charWidth);
                        charIdx++;
                    }
                    yOffsetTmp += charWidth;

                }
                // Moves one column to the left for the next row.
                xOffset -= (lineHeight + lineSpace);
            }
        } else {
            Float yOff = 0f;
            for(int i = 0; i < lineText.length; i++) {
                String line = lineText[i];
                if(MeasureLine(textPaint, line, yOff, lineHeight, lineSpace, height, width, threeDash, tmpList, tmpLineWidth, tmpCharInfo,i != lineText.length -1)){
                    break;
                }
                yOff = yOff + (lineHeight + lineSpace);
            }

            float textHeight = tmpLineWidth.size() * lineHeight + (tmpLineWidth.size() - 1) * lineSpace;
            // First baseline, the line height minus the unstroked descent. valign then shifts the
            // whole block when it is shorter than the bitmap.
            float yOffset = lineHeight - yBottom;
            if (textHeight < height) {
                yOffset += GetVLineOffset(valign, textHeight, height, lineSpace);
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            layoutInfo.order(ByteOrder.nativeOrder());
            // Horizontal records are x, y, width and height for each character, in layout order.
            int dstCharNum = Math.min(tmpCharInfo.size(), MAX_LAYOUT_CHAR);
            layoutInfo.putInt(dstCharNum);
            int charIdx = 0;
            float alignOffset = 0.0f; // 特殊对齐方式
            // Align 3 gives every row the same offset, which centers the widest row so the block
            // is centered while its rows stay left-aligned.
            if(align == 3) { // 计算统一的偏移
                float maxWidth = 0.0f;
                for (int i = 0; i < tmpList.size(); i++)
                    maxWidth = Math.max(maxWidth,tmpLineWidth.get(i));

                if(maxWidth < width)
                    alignOffset = (width - maxWidth)*0.5f;
            }

            for(int i = 0; i < tmpList.size(); i++) {
                String lineStr = tmpList.get(i);
                // Blank source lines still take a row of height, but produce no records.
                if(lineStr.length() == 0) {
                    yOffset += (lineHeight + lineSpace);
                    continue;
                }
                float lineWidth = tmpLineWidth.get(i);
                // A row that ends in a space is aligned as if the space were absent.
                if(lineStr.charAt(lineStr.length() -1) == ' '){
                    lineWidth -= blankWidth;
                }
                float xOffset = 0f;
                if(align == 3) { // 使用统一的偏移
                    xOffset = alignOffset;
                } else {
                    xOffset = GetLineOffset(align, lineWidth, width);
                }
                drawBorder(textPaint, canvas, color, borderColor, lineStr, xOffset, yOffset,hasBorder,isOutBorder);
                // Box top is the baseline minus the stroked line height plus the descent.
                float tmpYPos = yOffset - lineHeight + yBottom;
                int j = 0;
                // One record per character in lineStr, advancing x by its recorded width, until
                // the global cap is reached.
                while(j < lineStr.length() && charIdx < dstCharNum) {
                    float charWidth = tmpCharInfo.get(charIdx);
                    layoutInfo.putFloat(xOffset);
                    layoutInfo.putFloat(tmpYPos);
                    layoutInfo.putFloat(charWidth);
                    layoutInfo.putFloat(lineHeight);
                    xOffset += charWidth;
                    charIdx++;
                    j++;
                }
                yOffset += (lineHeight + lineSpace);
            }
        }

        // Sets the limit to the bytes written and rewinds, so the native reader starts at the
        // count.
        layoutInfo.flip();

        return bitmap;
    }

    /**
     * Wraps text with the given width and an effectively unbounded height of 1024, without
     * drawing. It writes a native-order int row count and then one int character count per row
     * into layoutInfo, then flips the buffer.
     */
    public void textLayout( String text, String fontName, String fontPath, ByteBuffer layoutInfo,int textSize,
                     int bold, int width, int letterSpace, float borderWidth) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        if (borderWidth > 0) {
            textPaint.setStrokeWidth(borderWidth * textSize * 0.01f);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);      //描边填充
        }
        if (1 == bold) {
            textPaint.setFakeBoldText(true);
        }

        if(null != fontName) {
            Typeface tf = getTypeface(fontName,fontPath);
            if(null != tf) {
                textPaint.setTypeface(tf);
            }
        }

        text = text.replace("\r\n","\n");
        String[] lineText = text.split("\n");
        List<String> tmpList = new ArrayList<String>();
        List<Float> tmpCharInfo = new ArrayList<Float>();
        List<Float> tmpLineWidth = new ArrayList<Float>();

        textPaint.setTextSize(textSize);
        float threeDash = textPaint.measureText("...");
        float lineHeight = textPaint.descent() - textPaint.ascent();
        boolean allNoChi = true;
        if(letterSpace>0) {
            for (int i = 0; i<text.length();i++) {
                if (isChinese(text.charAt(i))) {
                    allNoChi = false;
                }
            }
        }
        if(lineHeight > 0 && letterSpace > 0){
            float tmpSpace = letterSpace/lineHeight;
            if(allNoChi){
                textPaint.setLetterSpacing(tmpSpace*SPACESCALE);
            }else{
                textPaint.setLetterSpacing(tmpSpace);
            }
        }
        if(textPaint.getStyle() == Paint.Style.FILL_AND_STROKE || textPaint.getStyle() == Paint.Style.STROKE) {
            lineHeight += textPaint.getStrokeWidth();
        }

        // Uses a fixed multiplier of 1, so rows are separated by six percent of the font size.
        float lineSpace = textLineSpace(lineHeight,textSize,1f);
        Float yOff = 0f;
        for(int i = 0; i < lineText.length; i++) {
            String line = lineText[i];
            // Rows are truncated only after the 1024 height is reached, and the ellipsis then adds
            // three characters to the last row's count.
            if(MeasureLine(textPaint, line, yOff, lineHeight, lineSpace, 1024, width, threeDash, tmpList, tmpLineWidth, tmpCharInfo,i != lineText.length -1)){
                break;
            }
            yOff = yOff + (lineHeight + lineSpace);
        }

        layoutInfo.order(ByteOrder.nativeOrder());
        layoutInfo.putInt(tmpList.size());
        for (int i = 0; i < tmpList.size(); i++) {
            String lineStr = tmpList.get(i);
            layoutInfo.putInt(lineStr.length());
        }

        layoutInfo.flip();
    }

    /**
     * Returns a cached bitmap when the path is cached; otherwise it decodes the file to ARGB_8888,
     * or returns null for a missing file or any error. Decoded bitmaps are not stored in mCacheBmp
     * here; addCache does that.
     */
    public Bitmap openBmp(String path)
    {
        try {
            Bitmap b = mCacheBmp.get(path);
            if(null != b) {
                return b;
            }

            File f = new File(path);

            if(!f.exists()){
                return null;
            }

            BitmapFactory.Options option = new BitmapFactory.Options();

            // First pass reads only the dimensions, so the subsample factor can be chosen before
            // allocating pixels.
            option.inJustDecodeBounds = true;
            InputStream mStream = new FileInputStream(f);
            BitmapFactory.decodeStream(mStream, null, option);
            mStream.close();

            final int outWidth = option.outWidth;
            final int outHeight = option.outHeight;

            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            option.inSampleSize = 1;
            final int maxSize = 1280;
            // Images over 1280 on either side are subsampled by the larger integer ratio; for 4000
            // × 3000 that is max(3, 2) = 3.
            if(outWidth != 0 && outHeight != 0 &&(outWidth > maxSize || outHeight > maxSize)) {
                option.inSampleSize = Math.max(outWidth/maxSize, outHeight/maxSize);
            }

            option.inJustDecodeBounds = false;
            FileInputStream is = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(is, null, option);
                // Copies a decode that arrived in another config onto an ARGB_8888 bitmap, so
                // callers always receive that config.
                if(b != null && b.getConfig() != Bitmap.Config.ARGB_8888){
                    Bitmap changed = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(changed);
                    c.drawBitmap(b, 0, 0, null);
                    b = changed;
                }
            } finally {
                is.close();
            }
            return b;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cached bitmaps stay alive and only uncached ones are recycled. The check compares against
     * every cached value, and a null bitmap would throw.
     */
    public void closeBmp(Bitmap bmp)
    {
        if(!mCacheBmp.containsValue(bmp)){
            bmp.recycle();
        }
    }

    /**
     * Builds a streaming 16-bit PCM music track, stereo unless channelCount is 1, with four times
     * the minimum buffer.
     */
    public AudioTrack openAudioTrack(int sampleRate,int channelCount) {
        int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        if(channelCount == 1){
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        }
        int sampleFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, sampleFormat);
        int bufferSizeInBytes = minBufferSize*4;

        int trytime = 3;
        AudioTrack track = null;
        // Up to three attempts with a 500 ms pause after each failure, so a total failure blocks
        // for about 1.5 seconds.
        while(trytime>0) {
            track = new AudioTrack(AudioManager.STREAM_MUSIC,sampleRate,channelConfig,sampleFormat,bufferSizeInBytes,AudioTrack.MODE_STREAM);
            if(track.getState() == AudioTrack.STATE_INITIALIZED) {
                return track;
            }
            trytime--;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // After three failures the last uninitialized track is returned, so callers must check its
        // state.
        return track;
    }

    /**
     * Writes the whole chunk from offset 0; in stream mode this byte-array write blocks until the
     * data is queued.
     */
    public void writeAudioTrack(AudioTrack audioTrack, byte[] chunk) {
        audioTrack.write(chunk,0,chunk.length);
    }

    /**
     * Forwards a native audio chunk to the listener with its full length as the length argument.
     */
    public void audioSample(byte[] chunk, long pts) {
        if (null != mOnAudioSample) {
            mOnAudioSample.onAudioSample(chunk, chunk.length,pts);
        }
    }

    public void videoSample() {
        if (null != mOnVideoSample) {
            mOnVideoSample.onVideo();
        }
    }

    /**
     * Dispatches one flag code to the track. A null track or an unknown flag does nothing, and
     * exceptions such as calling play on an uninitialized track are only printed.
     */
    public void controlAudioTrack(AudioTrack audioTrack,int flag) {
        try {
            if(null != audioTrack) {
                switch (flag) {
                    case AUDIOTRACK_PLAY:
                        audioTrack.play();
                        break;
                    case AUDIOTRACK_PAUSE:
                        audioTrack.pause();
                        break;
                    case AUDIOTRACK_STOP:
                        audioTrack.stop();
                        break;
                    case AUDIOTRACK_FLUSH:
                        audioTrack.flush();
                        break;
                    case AUDIOTRACK_RELEASE:
                        audioTrack.release();
                        audioTrack = null;
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

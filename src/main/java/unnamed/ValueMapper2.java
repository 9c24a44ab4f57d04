/*
 * Maps one value to another as a Function2, with the conversion chosen by the mode fixed at
 * construction. The largest branches turn a CaptionCue into a Bundle (mode 2) and back (mode 1).
 * They carry the text with its custom spans, the alignments, the layout floats and ints, the
 * window colour and an optional bitmap stored as PNG bytes. Each span is written with a type
 * number from 1 to 4 and rebuilt by the same number. Other modes read single fields, such as a
 * time range's start or duration, a cue's ruby position, or a pair joined as "key: value". Modes 7
 * and 10 map item lists through a mode-11 mapper. Mode 11, and any unlisted mode, reads a
 * SizeSet's value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

// Mode-selected mapping: cue (de)serialization to bundles, time and list lookups.
public final class ValueMapper2 implements Function2 {
    /**
     * Fixed per instance. Values 0 to 10 have their own branches, and every other value reads a
     * SizeSet.
     */
    public final int mode;

    public ValueMapper2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch(this.mode) {
            case 0:
                // Gives the simple class name of the held value, for example "String" for a
                // String. A null value makes getClass throw.
                return ((ValueHolder)obj).getValue().getClass().getSimpleName();
            case 1: {
                Bundle bundle = (Bundle)obj;
                // Rebuilds a CaptionCue from a bundle like the ones mode 2 writes. Any key may be
                // absent, and absent numeric fields fall back to sentinels.
                CharSequence text = bundle.getCharSequence(CaptionCue.FIELD_TEXT);
                if(text != null) {
                    ArrayList spanBundles = bundle.getParcelableArrayList(CaptionCue.FIELD_CUSTOM_SPANS);
                    if(spanBundles != null) {
                        // The text is turned into spannable form only when span bundles exist, and
                        // the spans are attached to that form.
                        SpannableString spannable = SpannableString.valueOf(text);
                        text = spannable;
                        Iterator iterator = spanBundles.iterator();
                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                            Bundle spanBundle = (Bundle)item;
                            int start = spanBundle.getInt(SpanSerializer.FIELD_START);
                            int end = spanBundle.getInt(SpanSerializer.FIELD_END);
                            int flags = spanBundle.getInt(SpanSerializer.FIELD_FLAGS);
                            // A missing type reads as -1 and matches no case, so that span is
                            // dropped without notice. The numbers 1 to 4 have to match the ones
                            // mode 2 writes.
                            int type = spanBundle.getInt(SpanSerializer.FIELD_TYPE, -1);
                            Bundle spanData = spanBundle.getBundle(SpanSerializer.FIELD_DATA);
                            switch(type) {
                                case 1: {
                                    String name = spanData.getString(NamedSpan.FIELD_NAME);
                                    // A named span or link without its string fails here with
                                    // NullPointerException, rather than being built with null
                                    // data.
                                    Objects.requireNonNull(name);
                                    spannable.setSpan(new NamedSpan(name, spanData.getInt(NamedSpan.FIELD_ID)), start, end, flags);
                                    break;
                                }
                                case 2: {
                                    spannable.setSpan(new TripleSpan(spanData.getInt(TripleSpan.FIELD_FIRST), spanData.getInt(TripleSpan.FIELD_SECOND), spanData.getInt(TripleSpan.FIELD_THIRD)), start, end, flags);
                                    break;
                                }
                                case 3: {
                                    spannable.setSpan(new EmptyDispatcher(), start, end, flags);
                                    break;
                                }
                                case 4: {
                                    String url = spanData.getString(LinkSpan.FIELD_URL);
                                    Objects.requireNonNull(url);
                                    spannable.setSpan(new LinkSpan(url), start, end, flags);
                                }
                            }
                        }
                    }
                }
                // Alignments come back through getSerializable, and they stay null when their keys
                // are absent.
                Layout.Alignment textAlignment = (Layout.Alignment)bundle.getSerializable(CaptionCue.FIELD_TEXT_ALIGNMENT);
                if(textAlignment == null) {
                    textAlignment = null;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment)bundle.getSerializable(CaptionCue.FIELD_MULTI_ROW_ALIGNMENT);
                if(multiRowAlignment == null) {
                    multiRowAlignment = null;
                }
                // A bitmap cue carries no text.
                Bitmap bitmap = (Bitmap)bundle.getParcelable(CaptionCue.FIELD_BITMAP_PARCELABLE);
                // A parcelable bitmap is used first, otherwise the PNG bytes are decoded. The text
                // is cleared whenever a parcelable bitmap or a byte array is present.
                if(bitmap == null) {
                    byte[] bitmapBytes = bundle.getByteArray(CaptionCue.FIELD_BITMAP_BYTES);
                    if(bitmapBytes == null) {
                        bitmap = null;
                    }
                    else {
                        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                        text = null;
                    }
                }
                else {
                    text = null;
                }
                float line;
                int lineType;
                // Line and line type are read only as a pair. If either key is missing, both fall
                // back: -3.4028235E38f is -Float.MAX_VALUE and 0x80000000 is Integer.MIN_VALUE.
                // These are the sentinels used for every unset float and int below.
                if(bundle.containsKey(CaptionCue.FIELD_LINE) && bundle.containsKey(CaptionCue.FIELD_LINE_TYPE)) {
                    line = bundle.getFloat(CaptionCue.FIELD_LINE);
                    lineType = bundle.getInt(CaptionCue.FIELD_LINE_TYPE);
                }
                else {
                    line = -3.4028235E38f;
                    lineType = 0x80000000;
                }
                int lineAnchor = bundle.containsKey(CaptionCue.FIELD_LINE_ANCHOR) ? bundle.getInt(CaptionCue.FIELD_LINE_ANCHOR) : 0x80000000;
                float position = bundle.containsKey(CaptionCue.FIELD_POSITION) ? bundle.getFloat(CaptionCue.FIELD_POSITION) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(CaptionCue.FIELD_POSITION_ANCHOR) ? bundle.getInt(CaptionCue.FIELD_POSITION_ANCHOR) : 0x80000000;
                float textSize;
                int textSizeType;
                // Text size and its type follow the same pairing rule: both are read only when
                // both keys exist.
                if(bundle.containsKey(CaptionCue.FIELD_TEXT_SIZE) && bundle.containsKey(CaptionCue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(CaptionCue.FIELD_TEXT_SIZE);
                    textSizeType = bundle.getInt(CaptionCue.FIELD_TEXT_SIZE_TYPE);
                }
                else {
                    textSize = -3.4028235E38f;
                    textSizeType = 0x80000000;
                }
                float size = bundle.containsKey(CaptionCue.FIELD_SIZE) ? bundle.getFloat(CaptionCue.FIELD_SIZE) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(CaptionCue.FIELD_BITMAP_HEIGHT) ? bundle.getFloat(CaptionCue.FIELD_BITMAP_HEIGHT) : -3.4028235E38f;
                int windowColor;
                boolean hasWindowColor;
                // With no stored colour, the default -16777216 (0xFF000000) is used and the colour
                // is counted as absent.
                if(bundle.containsKey(CaptionCue.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(CaptionCue.FIELD_WINDOW_COLOR);
                    hasWindowColor = true;
                }
                else {
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // windowColorSet is true only when the flag is true and a colour was actually
                // stored, so a flag without a colour is ignored.
                boolean windowColorSet = bundle.getBoolean(CaptionCue.FIELD_WINDOW_COLOR_SET, false) && hasWindowColor;
                int verticalType = bundle.containsKey(CaptionCue.FIELD_VERTICAL_TYPE) ? bundle.getInt(CaptionCue.FIELD_VERTICAL_TYPE) : 0x80000000;
                // Shear and ruby position default to 0 rather than to the sentinels.
                float shearDegrees = bundle.containsKey(CaptionCue.FIELD_SHEAR_DEGREES) ? bundle.getFloat(CaptionCue.FIELD_SHEAR_DEGREES) : 0.0f;
                int rubyPosition = bundle.containsKey(CaptionCue.FIELD_RUBY_POSITION) ? bundle.getInt(CaptionCue.FIELD_RUBY_POSITION) : 0;
                // textSizeType is passed before textSize here, which is the reverse of the order
                // they were read in above.
                return new CaptionCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, rubyPosition);
            }
            case 2: {
                // Writes every field of the cue. Text and spans are written only when text exists,
                // and a bitmap only as PNG bytes, so mode 1 reads it back through the byte-array
                // path.
                CaptionCue captionCue = (CaptionCue)obj;
                Bitmap bitmap = captionCue.bitmap;
                Bundle bundle = new Bundle();
                CharSequence text = captionCue.text;
                if(text != null) {
                    bundle.putCharSequence(CaptionCue.FIELD_TEXT, text);
                    if(text instanceof Spanned) {
                        Spanned spanned = (Spanned)text;
                        String startKey = SpanSerializer.FIELD_START;
                        ArrayList spanBundles = new ArrayList();
                        // Spans of each of the four known classes are collected in turn and
                        // numbered 1 to 4, as mode 1 expects. Spans of any other class are not
                        // written.
                        for(NamedSpan namedSpan: spanned.getSpans(0, spanned.length(), NamedSpan.class)) {
                            Bundle spanData = new Bundle();
                            spanData.putString(NamedSpan.FIELD_NAME, namedSpan.name);
                            spanData.putInt(NamedSpan.FIELD_ID, namedSpan.id);
                            spanBundles.add(SpanSerializer.bundleSpan(spanned, namedSpan, 1, spanData));
                        }
                        for(TripleSpan tripleSpan: spanned.getSpans(0, spanned.length(), TripleSpan.class)) {
                            Bundle spanData = new Bundle();
                            spanData.putInt(TripleSpan.FIELD_FIRST, tripleSpan.first);
                            spanData.putInt(TripleSpan.FIELD_SECOND, tripleSpan.second);
                            spanData.putInt(TripleSpan.FIELD_THIRD, tripleSpan.third);
                            spanBundles.add(SpanSerializer.bundleSpan(spanned, tripleSpan, 2, spanData));
                        }
                        for(EmptyDispatcher emptyDispatcher: spanned.getSpans(0, spanned.length(), EmptyDispatcher.class)) {
                            // EmptyDispatcher spans carry no data, so null is passed as their data
                            // bundle, and mode 1 reads none back.
                            spanBundles.add(SpanSerializer.bundleSpan(spanned, emptyDispatcher, 3, null));
                        }
                        for(LinkSpan linkSpan: spanned.getSpans(0, spanned.length(), LinkSpan.class)) {
                            Bundle spanData = new Bundle();
                            spanData.putString(LinkSpan.FIELD_URL, linkSpan.url);
                            spanBundles.add(SpanSerializer.bundleSpan(spanned, linkSpan, 4, spanData));
                        }
                        // The span list key is written only when at least one span was found, so a
                        // Spanned without known spans adds no empty list.
                        if(!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(CaptionCue.FIELD_CUSTOM_SPANS, spanBundles);
                        }
                    }
                }
                // Alignments are stored even when null, and mode 1 reads that null back.
                bundle.putSerializable(CaptionCue.FIELD_TEXT_ALIGNMENT, captionCue.textAlignment);
                bundle.putSerializable(CaptionCue.FIELD_MULTI_ROW_ALIGNMENT, captionCue.multiRowAlignment);
                // Floats and ints are always written, sentinels included, so mode 1 finds every
                // key and takes each value as stored.
                bundle.putFloat(CaptionCue.FIELD_LINE, captionCue.line);
                bundle.putInt(CaptionCue.FIELD_LINE_TYPE, captionCue.lineType);
                bundle.putInt(CaptionCue.FIELD_LINE_ANCHOR, captionCue.lineAnchor);
                bundle.putFloat(CaptionCue.FIELD_POSITION, captionCue.position);
                bundle.putInt(CaptionCue.FIELD_POSITION_ANCHOR, captionCue.positionAnchor);
                bundle.putInt(CaptionCue.FIELD_TEXT_SIZE_TYPE, captionCue.textSizeType);
                bundle.putFloat(CaptionCue.FIELD_TEXT_SIZE, captionCue.textSize);
                bundle.putFloat(CaptionCue.FIELD_SIZE, captionCue.size);
                bundle.putFloat(CaptionCue.FIELD_BITMAP_HEIGHT, captionCue.bitmapHeight);
                // The flag and the colour are both written, so mode 1 restores windowColorSet to
                // the same value.
                bundle.putBoolean(CaptionCue.FIELD_WINDOW_COLOR_SET, captionCue.windowColorSet);
                bundle.putInt(CaptionCue.FIELD_WINDOW_COLOR, captionCue.windowColor);
                bundle.putInt(CaptionCue.FIELD_VERTICAL_TYPE, captionCue.verticalType);
                bundle.putFloat(CaptionCue.FIELD_SHEAR_DEGREES, captionCue.shearDegrees);
                bundle.putInt(CaptionCue.FIELD_RUBY_POSITION, captionCue.rubyPosition);
                if(bitmap != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 does not affect the image. The
                    // boolean result of compress is handed to Checks.checkState.
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream));
                    bundle.putByteArray(CaptionCue.FIELD_BITMAP_BYTES, outputStream.toByteArray());
                }
                return bundle;
            }
            case 3:
                // Returns the cue's ruby position, boxed as an Integer.
                return ((CaptionCue)obj).rubyPosition;
            case 4: {
                // The sentinel compared below is Long.MIN_VALUE + 1, not Long.MIN_VALUE. A stored
                // start of 5000 comes back unchanged as 5000.
                long startTime = ((TimeRange)obj).startTimeUs;
                // An unset time counts as zero.
                return startTime == -9223372036854775807L ? 0L : startTime;
            }
            case 5:
                // Creates a new DispatchHandler around the source config on every call.
                return new DispatchHandler(((SourceConfig)obj));
            case 6: {
                KeyValuePair pair = (KeyValuePair)obj;
                // For example, key "lang" and value "en" give "lang: en". Null parts print as
                // "null" through string concatenation.
                return pair.key + ": " + pair.value;
            }
            case 7: {
                ItemProvider itemProvider = (ItemProvider)obj;
                // prepare is called before contents.items is read. Each item then goes through a
                // mode-11 mapper, which reads SizeSet.value, so every item has to be a SizeSet.
                itemProvider.prepare();
                return Tasks2.copyOf(SharedHelpers.transform(itemProvider.contents.items, new ValueMapper2(11)));
            }
            case 8:
                // Returns the start unchanged, sentinel included, unlike mode 4.
                return ((TimeRange)obj).startTimeUs;
            case 9:
                // Returns the duration as stored, with no sentinel handling.
                return ((TimeRange)obj).durationUs;
            case 10:
                // Applies the same mode-11 mapping to a response body's items, with no prepare
                // step beforehand.
                return Tasks2.copyOf(SharedHelpers.transform(((ResponseWrapper)obj).getBody().items, new ValueMapper2(11)));
            default:
                // Reached by mode 11 and any other unlisted mode, so the input has to be a
                // SizeSet.
                return ((SizeSet)obj).value;
        }
    }
}

/*
 * Small view helpers: dp-to-pixel conversion, spans that give part of a string an absolute text
 * size, and a soft keyboard toggle.
 */
package app.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {
    public static int dpToPx(Context ctx, float paramFloat) {
        float f = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (0.5F + paramFloat * f);
    }
    
    public static SpannableStringBuilder priceSpan(String str, final int size) {
    	SpannableStringBuilder style=new SpannableStringBuilder("¥"+str);
    	// The overrides set size as an absolute pixel size on the paint, so RelativeSizeSpan's
    	// proportion is never applied; starting at index 1 leaves the "¥" sign at its normal size.
    	style.setSpan(new RelativeSizeSpan(size) {
    		
    		@Override
    		public void updateMeasureState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    		
    		@Override
    		public void updateDrawState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    	}, 1, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	return style;
    }
    
    public static SpannableStringBuilder sizeSpan(String str, final int size) {
    	SpannableStringBuilder style=new SpannableStringBuilder(str);
    	// Starts at index 1, so the first character keeps its normal size; an empty string makes
    	// setSpan throw because the start lies past the end.
    	style.setSpan(new RelativeSizeSpan(size) {
    		
    		@Override
    		public void updateMeasureState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    		
    		@Override
    		public void updateDrawState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    	}, 1, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	return style;
    }
    
    public static SpannableStringBuilder sizeSpanFrom(String str, String fromStr ,final int size) {
    	SpannableStringBuilder style=new SpannableStringBuilder(str);
    	// Only the length of fromStr is used: the first fromStr.length() characters of str are
    	// resized, so fromStr must not be longer than str.
    	style.setSpan(new RelativeSizeSpan(size) {
    		
    		@Override
    		public void updateMeasureState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    		
    		@Override
    		public void updateDrawState(TextPaint ds) {
    			ds.setTextSize(size);
    		}
    	}, 0, fromStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	return style;
    }

    public static void toggleKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}

// Stand-in for skin-support 4 (skin.support): a AppCompatRadioButton that sets its background again on applySkin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SkinCompatRadioButton extends androidx.appcompat.widget.AppCompatRadioButton implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatRadioButton(Context context) {
        this(context, null);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // called from the super constructor before the helper exists
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        // This sets only the background again, while skin-support's radio button also re-reads its
        // button drawable and text colours on a skin change.
        backgroundHelper.applySkin();
    }
}

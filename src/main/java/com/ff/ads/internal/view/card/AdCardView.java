/*
 * Builds a dark, full-size ad card that stacks a round icon, the title and body text, and a
 * rounded call-to-action row with an optional small icon, all centered in one vertical column. The
 * constructor does all the work. It reads icon, text, color and action data from the AdCardData
 * and starts the image loads. It then assembles the views and starts a staggered entrance
 * animation on the three main pieces. A listener that holds the action icon only through a weak
 * reference hides that icon when its image loader reports it as not visible.
 */
package com.ff.ads.internal.view.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ff.ads.internal.adapters.data.AdCardData;
import com.ff.ads.internal.adapters.data.CtaData;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.view.component.RoundedImageView;
import com.ff.ads.internal.view.component.TitleDescriptionView;
import com.ff.ads.internal.view.image.ImageLoadListener;
import com.ff.ads.internal.view.image.ImageLoader;

import java.lang.ref.WeakReference;

public class AdCardView extends RelativeLayout {
    /**
     * Despite its name, this is the width and height of the action icon (16dp). Like the other
     * sizes, it is converted from dp to pixels once, when the class loads, and the cast truncates
     * any fraction.
     */
    private static final int iconPadding = (int) (16 * ViewUtils.density);
    private static final int textMargin = (int) (16 * ViewUtils.density);
    /**
     * At density 2.0 this is 144 px for both the width and the height of the top icon.
     */
    public static final int ICON_SIZE = (int) (72 * ViewUtils.density);

    /**
     * One static LayoutParams object is reused as the root child's params by every card that is
     * created.
     */
    private static final LayoutParams MATCH_PARENT_PARAMS = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private final AdCardData adData;
    private RoundedImageView roundedImage;
    private TitleDescriptionView contentView;
    private LinearLayout actionRow;

    /**
     * Reacts only to a "not visible" report, by hiding the view with GONE, so no space is left for
     * it. Nothing here makes the view visible again. The weak reference lets the image view be
     * collected even while the loader still holds this listener.
     */
    static final class ImageVisibilityListener implements ImageLoadListener {
        final WeakReference<ImageView> imageRef;

        private ImageVisibilityListener(final ImageView imageView) {
            this.imageRef = new WeakReference<>(imageView);
        }

        @Override
        public final void onVisibilityChanged(final boolean visible) {
            if (!visible && this.imageRef.get() != null) {
                this.imageRef.get().setVisibility(GONE);
            }
        }
    }

    /**
     * Places the view offset pixels below its laid-out spot at 75% scale. It then animates back by
     * exactly -offset, which ends at a translation of 0, and to full scale over 200 ms with a
     * decelerate factor of 2. The animator starts on its own; no start() call is needed.
     */
    private static void slideIn(final View v, final int offset) {
        v.setTranslationY(offset);
        v.setScaleY(0.75f);
        v.setScaleX(0.75f);
        v
                .animate()
                .translationYBy(-offset)
                .scaleX(1)
                .scaleY(1)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    public AdCardView(Context context, AdCardData adData) {
        super(context);
        this.adData = adData;
        LinearLayout introLayout = new LinearLayout(getContext());
        introLayout.setGravity(Gravity.CENTER);
        introLayout.setOrientation(LinearLayout.VERTICAL);

        this.roundedImage = new RoundedImageView(getContext());
        // A color value of 0 gives the icon a fully transparent background.
        ViewUtils.setBackgroundColor(this.roundedImage, 0);
        this.roundedImage.setRadius(50);
        new ImageLoader(this.roundedImage)
                .withDefaults()
                .load(adData.getIconInfo().getUrl());

        final LinearLayout.LayoutParams roundedImageParams = new LinearLayout.LayoutParams(
                ICON_SIZE,
                ICON_SIZE);

        this.contentView = new TitleDescriptionView(getContext(),
                adData.getLayoutInfo().getColors(),
                true,
                false,
                true);
        this.contentView.setTitleAndDescription(
                adData.getTextInfo().getTitle(),
                adData.getTextInfo().getBody(),
                null,
                false,
                true);
        this.contentView.getDescriptionTextView().setAlpha(0.8f);
        this.contentView.setAlignment(Gravity.CENTER);

        final LinearLayout.LayoutParams contentViewLayout = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // This gives 16dp above the text block and 8dp below it.
        contentViewLayout.setMargins(0, textMargin, 0, textMargin / 2);

        this.actionRow = new LinearLayout(getContext());
        this.actionRow.setGravity(Gravity.CENTER);
        // Horizontal padding of 16dp and vertical padding of 8dp keep the text away from the
        // rounded background edges.
        this.actionRow.setPadding(textMargin, textMargin / 2, textMargin, textMargin / 2);

        final LinearLayout.LayoutParams actionRowParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        actionRowParams.setMargins(0, textMargin / 2, 0, 0);

        final CtaData cta = adData.getActionInfo().getCta();

        TextView ctaText = new TextView(getContext());
        ctaText.setTextColor(Color.WHITE);
        ViewUtils.setTextStyle(ctaText, false, 16);
        ctaText.setText(cta.getText());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        ImageView ctaImage = new ImageView(getContext());

        ImageLoader ctaImageRequest = new ImageLoader(ctaImage)
                .withDefaults();
        // The listener is set before load() is called, so the load result reaches it.
        ctaImageRequest.listener = new ImageVisibilityListener(ctaImage);
        ctaImageRequest
                .load(cta.getIconUrl());

        final LinearLayout.LayoutParams ctaImageParams = new LinearLayout.LayoutParams(
                iconPadding,
                iconPadding);
        // This leaves an 8dp gap between the 16dp action icon and the text. The icon is added
        // first, so it sits to the left of the text.
        ctaImageParams.setMargins(0, 0, textMargin / 2, 0);
        this.actionRow.addView(ctaImage, ctaImageParams);
        this.actionRow.addView(ctaText, params);

        GradientDrawable ctaBackground = new GradientDrawable();
        // A 100 px radius gives the action row its rounded ends.
        ctaBackground.setCornerRadius(100f);
        // ARGB white with a low alpha (0x1b of 0xff) gives a faint light tint over the dark card.
        ctaBackground.setColor(0x1bffffff);
        ViewUtils.setBackground(this.actionRow, ctaBackground);

        introLayout.addView(this.roundedImage, roundedImageParams);
        introLayout.addView(this.contentView, contentViewLayout);
        introLayout.addView(this.actionRow, actionRowParams);

        // An opaque dark gray, with alpha 0xff, is used as the card background.
        ViewUtils.setBackgroundColor(this, 0xff23272f);
        this.addView(introLayout, MATCH_PARENT_PARAMS);

        // All three pieces animate for the same 200 ms. The larger offsets lower down (150, 170,
        // 190 px) make each later piece travel farther and faster, which gives a staggered rise.
        slideIn(this.roundedImage, 150);
        slideIn(this.contentView, 170);
        slideIn(this.actionRow, 190);
    }
}

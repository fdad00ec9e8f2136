/*
 * Shows a paywall screen that offers a monthly subscription and a one-time purchase. onCreate
 * picks a layout by screen aspect ratio and builds a three-image carousel whose page changes drive
 * the dot indicators and the banner. It also wires the close button, the two plan tiles and the
 * buy button to onClick. The tiles toggle monthlySelected and oneTimeSelected, which decide what
 * the buy button hands to BillingHelper. Results come back through onPurchasesUpdated, which
 * stores unlock flags in the default shared preferences. The screen closes on the close button or
 * on a local broadcast with action receiver_finish.
 */
package com.drarivio.iphone.camera.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for all four tappable views and as the billing listener handed to
 * BillingHelper, so purchase results land in onPurchasesUpdated on this same object.
 */
public class PrimeCamActivity extends AppCompatActivity implements View.OnClickListener, BillingHelper.BillingListener {
    private FrameLayout closeButton;
    private FrameLayout primeButton;
    private float aspectRatio;
    private LinearLayout yearLayout;
    private LinearLayout monthlyLayout;
    private TextView yearText1;
    private TextView yearText2;
    private TextView monthlyText1;
    private TextView monthlyText2;
    private TextView monthlyText3;
    private TextView primeText;
    private ViewPager viewPager;
    ImageView bannerIcon;
    TextView bannerText;
    ImageView point1;
    ImageView point2;
    ImageView point3;
    /**
     * Holds the three carousel images built once in onCreate; PageAdapter hands out these same
     * instances, so the pager's page count is this list's size.
     */
    private ArrayList<ImageView> pageViews = new ArrayList<>();
    /**
     * Exactly one of these two flags is true at any time: they start with the one-time plan
     * chosen, and each tile click sets them to opposite values.
     */
    private boolean monthlySelected = false;
    private boolean oneTimeSelected = true;
    private BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Height divided by width, e.g. 2220 x 1080 gives about 2.06, above 1.9, so the tall
        // layout is used; 1920 x 1080 gives about 1.78 and gets the regular layout.
        aspectRatio = (float)this.getResources().getDisplayMetrics().heightPixels * 1.0F / ((float)this.getResources().getDisplayMetrics().widthPixels * 1.0F);
        if((double)this.aspectRatio > 1.9D) {
            this.setContentView(R.layout.activity_prime_s8);
        } else {
            this.setContentView(R.layout.activity_prime);
        }

        // Registered with the local broadcast manager so another screen can close this one;
        // onDestroy unregisters the same receiver instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, intentFilter);

        // Clears the window background, so the inflated layout alone paints the screen.
        this.getWindow().setBackgroundDrawable(null);
        // BillingHelper receives this activity both as context and as listener; onDestroy destroys
        // it.
        this.billingHelper = new BillingHelper(this, this);
        this.closeButton = (FrameLayout)this.findViewById(R.id.close);
        this.primeButton = (FrameLayout)this.findViewById(R.id.prime);
        this.point1 = (ImageView)this.findViewById(R.id.point1);
        this.point2 = (ImageView)this.findViewById(R.id.point2);
        this.point3 = (ImageView)this.findViewById(R.id.point3);
        this.bannerIcon = (ImageView)this.findViewById(R.id.banner_icon);
        this.bannerText = (TextView)this.findViewById(R.id.banner_text);

        this.viewPager = (ViewPager)this.findViewById(R.id.viewPager);
        ImageView mPageView01 = new ImageView(this);
        mPageView01.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPageView01.setImageResource(R.drawable.ic_prime_ad_max);
        ImageView mPageView02 = new ImageView(this);
        mPageView02.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPageView02.setImageResource(R.drawable.ic_prime_sticker_max);
        ImageView mPageView03 = new ImageView(this);
        mPageView03.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPageView03.setImageResource(R.drawable.ic_prime_filter_max);
        this.pageViews.add(mPageView01);
        this.pageViews.add(mPageView02);
        this.pageViews.add(mPageView03);
        // Page 0's dot and banner are set directly here; the page listener below only updates them
        // when the page changes later.
        int firstPage = 0;
        this.viewPager.setCurrentItem(firstPage);
        this.point1.setImageResource(R.drawable.ic_prime_point_select);
        this.point2.setImageResource(R.drawable.ic_prime_point_unselect);
        this.point3.setImageResource(R.drawable.ic_prime_point_unselect);
        this.bannerIcon.setImageResource(R.drawable.ic_prime_no_ad);
        this.bannerText.setText("No ads");
        // The listener is attached before the adapter; only onPageSelected does any work.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 match the three images added above; any other position leaves
                // the indicators unchanged.
                if(position == 0) {
                    PrimeCamActivity.this.point1.setImageResource(R.drawable.ic_prime_point_select);
                    PrimeCamActivity.this.point2.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.point3.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.bannerIcon.setImageResource(R.drawable.ic_prime_no_ad);
                    PrimeCamActivity.this.bannerText.setText("No ads");
                } else if(position == 1) {
                    PrimeCamActivity.this.point1.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.point2.setImageResource(R.drawable.ic_prime_point_select);
                    PrimeCamActivity.this.point3.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.bannerIcon.setImageResource(R.drawable.ic_prime_sticker_store);
                    PrimeCamActivity.this.bannerText.setText("No Ads");
                } else if(position == 2) {
                    PrimeCamActivity.this.point1.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.point2.setImageResource(R.drawable.ic_prime_point_unselect);
                    PrimeCamActivity.this.point3.setImageResource(R.drawable.ic_prime_point_select);
                    PrimeCamActivity.this.bannerIcon.setImageResource(R.drawable.ic_prime_filter_store);
                    PrimeCamActivity.this.bannerText.setText("No Ads");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter serves the prebuilt views from pageViews, so it must only be set after the
        // list is filled.
        this.viewPager.setAdapter(new PrimeCamActivity.PageAdapter());
        this.monthlyLayout = (LinearLayout)this.findViewById(R.id.prime_monthly);
        this.yearLayout = (LinearLayout)this.findViewById(R.id.prime_year);

        // Any exception here, such as a missing font asset, abandons the rest of the block,
        // including the click listener on the detail text, and is ignored.
        try {
            TextView freeText = (TextView)this.findViewById(R.id.free_text);
            freeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Light.otf"));
            TextView descText1 = (TextView)this.findViewById(R.id.desc_1);
            descText1.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Light.otf"));
            TextView descText2 = (TextView)this.findViewById(R.id.desc_2);
            descText2.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Light.otf"));
            TextView descText3 = (TextView)this.findViewById(R.id.desc_3);
            descText3.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Light.otf"));
            TextView detailText = (TextView)this.findViewById(R.id.detail_text);
            detailText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Regular.otf"));
            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PrimeCamActivity.this, PrimeDetailCamActivity.class);
                    // The detail screen is started with the string extra is_prime_detail set to
                    // prime, and slides in with the entry animation.
                    intent.putExtra("is_prime_detail", "prime");
                    PrimeCamActivity.this.startActivity(intent);
                    PrimeCamActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                }
            });
        } catch (Exception e) {
        }

        this.monthlyText1 = (TextView)this.findViewById(R.id.prime_monthly_text1);
        this.monthlyText2 = (TextView)this.findViewById(R.id.prime_monthly_text2);
        this.monthlyText3 = (TextView)this.findViewById(R.id.prime_monthly_text3);
        this.yearText1 = (TextView)this.findViewById(R.id.prime_year_text1);
        this.yearText2 = (TextView)this.findViewById(R.id.prime_year_text2);
        this.primeText = (TextView)this.findViewById(R.id.prime_text);
        // All four views route to onClick, which dispatches on the view id.
        this.closeButton.setOnClickListener(this);
        this.primeButton.setOnClickListener(this);
        this.monthlyLayout.setOnClickListener(this);
        this.yearLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("PrimeCamActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PrimeCamActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        }

        if(this.billingHelper != null) {
            this.billingHelper.destroy();
            this.billingHelper = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Closing plays the exit animation only on the leaving screen.
            case R.id.close:
                this.finish();
                this.overridePendingTransition(0, R.anim.activity_out);
                return;
            // Selects the monthly tile: flags flip, the yearly tile is dimmed, and the buy button
            // reads Free to Try; no purchase starts until the buy button is tapped.
            case R.id.prime_monthly:
                this.monthlySelected = true;
                this.oneTimeSelected = false;
                this.yearLayout.setBackgroundResource(R.drawable.ic_prime_year_bg);
                this.monthlyLayout.setBackgroundResource(R.drawable.ic_prime_month_selected_bg);
                this.yearText1.setTextColor(-10066330);
                this.yearText2.setTextColor(-10066330);
                this.monthlyText1.setTextColor(-6463489);
                this.monthlyText2.setTextColor(-6463489);
                this.monthlyText3.setTextColor(-6463489);
                this.primeText.setText("Free to Try");
                MobclickAgent.onEvent(this, "prime_click_monthly");
                return;
            // Selects the one-time tile, mirroring the monthly case, and relabels the buy button
            // Purchase.
            case R.id.prime_year:
                this.monthlySelected = false;
                this.oneTimeSelected = true;
                this.yearLayout.setBackgroundResource(R.drawable.ic_prime_year_selected_bg);
                this.monthlyLayout.setBackgroundResource(R.drawable.ic_prime_month_bg);
                this.yearText1.setTextColor(-6463489);
                this.yearText2.setTextColor(-6463489);
                this.monthlyText1.setTextColor(-10066330);
                this.monthlyText2.setTextColor(-10066330);
                this.monthlyText3.setTextColor(-10066330);
                this.primeText.setText("Purchase");
                MobclickAgent.onEvent(this, "prime_click_one_time_pay");
                return;
            // Because the flags are always opposite, exactly one branch runs: the monthly choice
            // buys payyearly as a subscription, the one-time choice buys payfinal as an in-app
            // item.
            case R.id.prime:
                if(this.monthlySelected) {
                    // Records which kind of purchase was started before the billing flow begins.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_user_click_one_time_pay_btn", false).apply();
                    this.billingHelper.purchase("com.oscamera.payyearly", "subs");
                } else if(this.oneTimeSelected) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_user_click_one_time_pay_btn", true).apply();
                    this.billingHelper.purchase("com.oscamera.payfinal", "inapp");
                }
                MobclickAgent.onEvent(this, "prime_click");
                // When is_splashprime_to_prime is set, the buy click is logged under the entry
                // point named by is_enter_from_startup.
                if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_splashprime_to_prime", false)) {
                    if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_enter_from_startup", false)) {
                        MobclickAgent.onEvent(this, "iab_p", "click_buy_startup");
                    } else {
                        MobclickAgent.onEvent(this, "iab_p", "click_buy_enter_xc");
                    }

                    // The flag is cleared, so only the first buy click after arriving this way is
                    // attributed.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_splashprime_to_prime", false).apply();
                }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes key code 4 and passes every other key to the superclass.
        return keyCode == 4 ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPurchasesUpdated(List<Purchase> purchases) {
        if(purchases != null) {
            for(int i = 0; i < purchases.size(); ++i) {
                Purchase purchase = purchases.get(i);
                if(TextUtils.equals(purchase.getSku(), "com.oscamera.payyearly")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                    MobclickAgent.onEvent(this, "month_success");
                } else if(TextUtils.equals(purchase.getSku(), "com.oscamera.payfinal")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                    MobclickAgent.onEvent(this, "one_time_pay_success");
                }
            }
        }

    }

    /**
     * Built as a field initializer, so it already exists when onCreate registers it. It closes the
     * screen only for the receiver_finish action.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getAction().equals("receiver_finish")) {
                PrimeCamActivity.this.finish();
                PrimeCamActivity.this.overridePendingTransition(0, R.anim.activity_out);
            }

        }
    };

    /**
     * Pages are the prebuilt views themselves, so each page key is its view.
     */
    final class PageAdapter extends PagerAdapter {
        private PageAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup mViewPagerContainer, int mCurrentPosition) {
            // The stored view for this position is attached and also returned as the page key that
            // isViewFromObject compares.
            View rootView = (View)PrimeCamActivity.this.pageViews.get(mCurrentPosition);
            mViewPagerContainer.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the same stored view, so it can be attached again when the page comes back
            // into range.
            container.removeView((View)PrimeCamActivity.this.pageViews.get(position));
        }

        @Override
        public int getCount() {
            return PrimeCamActivity.this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity match works because instantiateItem returns the view itself as the key.
            return view == object;
        }

    }
}

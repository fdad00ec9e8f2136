/*
 * Draws one bitmap button, centered on a movable point, across the whole view. A touch on the
 * button shows a pressed image, and a gesture that stays within touch slop is reported as a tap. A
 * gesture that moves further drags the button instead. init reads the bitmap, the screen size and
 * a starting center from default shared preferences. onTouchEvent then changes that center and the
 * current bitmap, and onDraw paints the bitmap around the center. setImageResource sets the base
 * image, and getPressedRes maps it to its pressed version.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.senju.ios.camera.iphone.icamera.R;

public class FloatingCameraButton extends View {
    private Paint paint;
    Context context;
    private int imageResId;
    private FloatingButtonListener onClickListener;

    /**
     * Where the current gesture started; the drag threshold is measured from this point, not from
     * the previous move event.
     */
    private float touchDownX;
    private float touchDownY;
    private int touchSlop;
    private int screenWidth;
    private int screenHeight;
    /**
     * Center of the drawn bitmap in view coordinates, not its top-left corner.
     */
    private float floatButtonPositionX;
    private float floatButtonPositionY;
    /**
     * Half the bitmap height, also used as the half width, so the hit test treats the image as a
     * square.
     */
    private float halfImageSize = 0;
    private Bitmap buttonBitmap;
    /**
     * Set once a gesture passes the slop, so ACTION_UP clears it instead of firing the click.
     */
    private boolean dragging = false;

    public FloatingCameraButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FloatingCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FloatingCameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        imageResId = R.drawable.ic_floating_take_photo;
        buttonBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        // Integer division happens before the float store, so a height of 121 gives 60.
        halfImageSize = buttonBitmap.getHeight()/2 ;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Drag bounds come from the default display size, not from this view's own size.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // The default X of halfImageSize puts the bitmap's left edge at zero; the default Y is
        // half the screen height.
        floatButtonPositionX = PreferenceManager.getDefaultSharedPreferences(context).getFloat("float_button_position_x",halfImageSize );
        floatButtonPositionY = PreferenceManager.getDefaultSharedPreferences(context).getFloat("float_button_position_y",screenHeight/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.RED);
        // Recomputed on each draw because a pressed or replaced bitmap may differ in size.
        halfImageSize  = buttonBitmap.getHeight()/2;
        canvas.drawBitmap(buttonBitmap, floatButtonPositionX-halfImageSize, floatButtonPositionY-halfImageSize, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden button returns false so touches pass to the views below it.
        if(getVisibility() != View.VISIBLE){
            return false;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // A down outside the button's square returns false, so the view does not take this
                // gesture and gets none of its later events.
                if(touchDownY < floatButtonPositionY - halfImageSize || touchDownY > floatButtonPositionY + halfImageSize
                        || touchDownX < floatButtonPositionX - halfImageSize || touchDownX > floatButtonPositionX + halfImageSize){
                    return false;
                } else {
                    // After the break, the drag check below sees no movement yet and only redraws.
                    buttonBitmap = BitmapFactory.decodeResource(getResources(), getPressedRes());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging){
                    dragging = false;
                } else {
                    onClickListener.onFloatingClick();
                }
                buttonBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move events fall through to the drag logic after the switch.
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                buttonBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                invalidate();
                return true;
        // Other actions only redraw, so the pressed bitmap and the dragging
        // flag stay as they are.
        default:
                invalidate();
                return true;
        }


        float newX = event.getX();
        float newY = event.getY();
        // Example: with a touchSlop of 24 and a down at (100,500), a move to (100,530) differs by
        // 30, so dragging starts and the center follows the finger.
        if(Math.abs(newX - touchDownX) > touchSlop || Math.abs(newY - touchDownY) > touchSlop) {
            dragging = true;
            // Each axis is clamped on its own, and an out-of-range coordinate keeps its old value;
            // with a width of 1080 and a half size of 60, X accepts only 61..1019.
            if (newX > halfImageSize && newX < screenWidth - halfImageSize) {
                floatButtonPositionX = newX;
            }
            if (newY > halfImageSize && newY < screenHeight - halfImageSize) {
                floatButtonPositionY = newY;
            }
        }
        invalidate();
        return true;
    }

    public void setOnFloatingCBClickListener(FloatingButtonListener listener){
        this.onClickListener = listener;
    }

    /**
     * This id is what getPressedRes keys on and what ACTION_UP and ACTION_CANCEL restore.
     */
    public void setImageResource(int resId) {
        imageResId = resId;
        buttonBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * Any id not listed maps to ic_take_photo_pressed.
     */
    public int getPressedRes(){
        switch (imageResId){
            case R.drawable.ic_record:
                return R.drawable.ic_record_pressed;
            case R.drawable.ic_record_end:
                return R.drawable.ic_record_end_pressed;
            case R.drawable.ic_floating_take_photo:
                return R.drawable.ic_floating_take_photo_pressed;
            default:
                return R.drawable.ic_take_photo_pressed;
                
        }
    }

    public float getFloatButtonPositionX(){
        return floatButtonPositionX;
    }

    public float getFloatButtonPositionY(){
        return floatButtonPositionY;
    }

    /**
     * Called on ACTION_UP of a gesture that never passed the touch slop.
     */
    interface FloatingButtonListener{
        void onFloatingClick();

    }
}

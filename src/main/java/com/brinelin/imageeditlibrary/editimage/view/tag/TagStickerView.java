/*
 * A FrameLayout that holds Tag children, tracks one current (selected) tag and a running tag
 * count, and drives a text-input panel through an AddTagFragment controller. addTag sizes a new
 * tag from an image file's bounds, centres it, uses the file as a nine-patch background, then
 * selects it. Every Tag reports its touches to one shared TagActionListener. That listener raises
 * moved tags to the top, makes clicked tags current and opens or closes text input through
 * toggleInputText. onTouchEvent handles touches on the frame itself: a drag past the touch slop,
 * or a tap without movement, clears the selection. setController and setEditText must be called
 * before these paths run, because both fields are dereferenced without checks.
 */
package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.fragment.AddTagFragment;
import com.brinelin.imageeditlibrary.editimage.utils.DensityUtil;
import com.ioscamera.common.analytics.DebugLog;

public class TagStickerView extends FrameLayout {

	/**
	 * Created lazily by addTag and then reused for every later tag, so all tags report to the same
	 * listener, which reads and writes this view's fields.
	 */
	public TagActionListener tagListener;//标签全局监听器

	private int initialValue;//当前模式
	@SuppressWarnings("unused")
	private static int STATE_IDLE = 1;
	@SuppressWarnings("unused")
	private static int STATE_PRESSED = 2;
	@SuppressWarnings("unused")
	private static int STATE_DRAGGING = 3;
	@SuppressWarnings("unused")
	private static int STATE_EDITING = 4;

	public Tag currentTag;//当前标签
	public Paint paint = new Paint();
	private static int defaultMode;
	private boolean moved; // 用来区分移动和单击事件
	private float downX; // 用来区分移动和单击事件
	private float downY; // 用来区分移动和单击事件
	private int touchSlop;//单击与移动的判定参数
	public Context context;

	/**
	 * Set true by onTagMoved. While it is true, a frame ACTION_DOWN returns true. A drag or a tap
	 * on the frame clears it again.
	 */
	private boolean touchConsumed; // 触摸事件是否已被标签处理
	public EditText editText;//内容输入控件
	/**
	 * Raised by addTag, lowered by onTagDeleted and clamped at zero by setTagCount. selectTag and
	 * getTopTag use it as the number of children. Reaching zero hides this view.
	 */
	public int tagCount;//标签数量
	/**
	 * Computed only while tagWidth or tagHeight is zero, from the first image's bounds plus 10dp
	 * each. It is then reused for every later tag until set back to zero.
	 */
	public int tagWidth;//标签宽度
	public int tagHeight;//标签高度
	public AddTagFragment controller;
	public boolean showInputText = false;

	public TagStickerView(Context paramContext) {
		super(paramContext);

		init(paramContext);
	}

	public TagStickerView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);

		init(paramContext);
	}

	public TagStickerView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);

		init(paramContext);
	}

	private void init(Context paramContext) {
		context = paramContext;

		initialValue = defaultMode;
		paint.setColor(Color.RED);
		paint.setAlpha(100);

		// The scaled distance, in pixels, a finger may travel before onTouchEvent treats the
		// gesture as a drag rather than a tap.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 添加标签.
	 *
	 * @param path
	 *            the path
	 */
	public final void addTag(final String path) {
		tagCount += 1;
		// When onTagDeleted has hidden the view after its last tag, adding a new tag makes it
		// visible again.
		if (tagCount > 0 && getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}

		Tag tag = new Tag(getContext());

		if (tagListener == null) {
			tagListener = new TagActionListener();
		}
		tag.setOnTagTouchListener(tagListener);

		// With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and allocates no
		// pixels, so measuring the image is cheap.
		if (tagWidth == 0 || tagHeight == 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 先获得但不加载图片
			options.inJustDecodeBounds = true;
			// 此时返回值为空
			BitmapFactory.decodeFile(path, options);
			tagWidth = options.outWidth;
			tagHeight = options.outHeight;

			// 标签宽高各增加10个单位的余量.
			tagWidth += DensityUtil.dip2px(context, 10);
			tagHeight += DensityUtil.dip2px(context, 10);
			new StringBuilder("mTagWidth: ").append(tagWidth).append("; mTagHeight: ").append(tagHeight);
			DebugLog.log();
		}

		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 将标签居中放置.
		localLayoutParams.leftMargin = (getWidth() - tagWidth) >> 1;
		// Centres the tag. For example, a 1080 px wide frame and a 300 px tag give (1080 - 300) >>
		// 1 = 390 px left margin. The shift halves the difference, rounding down.
		localLayoutParams.topMargin = (getHeight() - tagHeight) >> 1;
		tag.setLayoutParams(localLayoutParams);

		addView(tag);
		// This runs after addView, so the loop in selectTag can clear the borders of the other
		// tags and then show the border on the new one.
		selectTag(tag); // 选中当前新添加的标签

		// The file is decoded a second time, in full, because the background needs its pixels and
		// its nine-patch chunk. The padding comes from parsing that same chunk.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatchDrawable np = new NinePatchDrawable(getResources(), bitmap,
				chunk, NinePatchChunk.parse(chunk).padding, null);
		tag.textView.setBackground(np);
		tag.textView.setHint(R.string.input_hint);
		// Clears the shared input so the new tag starts empty. editText must already have been set
		// through setEditText.
		editText.setText("");
	}

	// 隐藏当前活动标签边框
	public final void hideSelectedBorder() {
		// Checks borderShown first so setNeedDrawBorder is called only when the border state
		// really changes.
		if (currentTag != null && currentTag.borderShown) {
			currentTag.setNeedDrawBorder(false);
		}
	}

	// 选中当前标签
	public final void selectTag(Tag tag) {
		// Clears the border on every other tag among the first tagCount children, then marks the
		// given tag as current. Passing null clears all borders and leaves no current tag.
		for (int i = 0; i < tagCount; i++) {
			Tag childAt = (Tag) getChildAt(i);
			if (childAt != tag && childAt != null) {
				if (childAt.borderShown) {
					childAt.setNeedDrawBorder(false);
				}
			}
		}
		currentTag = tag;

		if (currentTag != null) {
			if (!currentTag.borderShown) {
				currentTag.setNeedDrawBorder(true);
			}
		}
	}

	/**
	 * Unlike selectTag, it changes no border, and it ignores null instead of clearing the current
	 * tag.
	 */
	private void setSelectTag(Tag tag) {
		if (tag == null) {
			return;
		}
		currentTag = tag;
	}

	@Override
	protected void onDraw(Canvas paramCanvas) {
		DebugLog.log();

		super.onDraw(paramCanvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Starts from FrameLayout's default result. The cases below override it for each action.
		boolean result = super.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		// Stops ancestor views from intercepting the rest of this gesture, so a drag across the
		// frame is not taken over by a parent.
		getParent().requestDisallowInterceptTouchEvent(true);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			DebugLog.log();
			downX = x;
			downY = y;
			// Returning true on ACTION_DOWN makes this view receive the move and up events of the
			// same gesture.
			if (touchConsumed) {
				result = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!moved) {
				// x轴或y轴移动距离大于约定touchSlop,认为是移动事件而不是单击事件.
				if (Math.abs(x - downX) > touchSlop
						|| Math.abs(y - downY) > touchSlop) {
					moved = true;
				}
			}
			// Once moved is set, it stays true for the rest of the gesture until ACTION_UP resets
			// it.
			if (moved) {
				DebugLog.log();
				// 如果标签处于选态时移动则取消选中它
				hideSelectedBorder();
				// With no current tag, setTagText, setTagColor and the other setters return
				// without effect until a tag is selected again.
				currentTag = null;
				touchConsumed = false;
				result = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			DebugLog.log();
			// 如果处于未移动状态，则认为整个流程是单击整个TagFrameView的事件.
			if (!moved && currentTag != null) {
				hideSelectedBorder();
				currentTag = null;

				DebugLog.log();
				// controller must be non-null here, or a tap on the frame while a tag is current
				// throws.
				this.controller.hideInputPanel();
				if (this.showInputText) {
					toggleInputText();
				}

				touchConsumed = false;
				result = true;
			}
			// Reset in every case, so the next gesture starts out as a possible tap.
			moved = false;
			break;
		}

		return result;
	}

	/**
	 * Does nothing while the controller fragment is not visible. Otherwise it toggles the soft
	 * keyboard and flips showInputText. Turning input on focuses editText. Turning it off hides
	 * the input panel and clears the focus.
	 */
	private void toggleInputText() {
		if (!this.controller.isVisible()) {
			DebugLog.log();
			return;
		}

		this.controller.toggleSoftInput();
		if (!this.showInputText) {
			this.showInputText = true;
			editText.requestFocus();
		} else {
			this.showInputText = false;
			this.controller.hideInputPanel();
			editText.clearFocus();
		}
	}

	/**
	 * 取消所有标签选中状态
	 */
	public final void deselectTag() {
		// Unlike selectTag(null), it also closes the text input if it is open.
		this.hideSelectedBorder();
		this.currentTag = null;
		if (this.showInputText) {
			this.toggleInputText();
		}
	}

	/**
	 * 设置内容输入控件.
	 *
	 * @param editText
	 *            the new edit text
	 */
	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	/**
	 * 设置标签数量.
	 *
	 * @param paramInt
	 *            the new tag count
	 */
	public void setTagCount(int paramInt) {
		this.tagCount = paramInt;

		// Negative counts are clamped, so setTagCount(-3) leaves tagCount at 0.
		if (this.tagCount < 0) {
			this.tagCount = 0;
		}
	}

	/**
	 * 标记所有标签.
	 */
	public final void markAllTags() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			Tag childAt = (Tag) getChildAt(i);
			// Casts each child to Tag, so the view must contain only Tag children.
			childAt.marked = true;
		}
	}

	/**
	 * 设置当前标签文字颜色.
	 *
	 * @param color
	 *            the new text color
	 */
	public void setTagTextColor(int color) {
		// Like the other current-tag accessors below, it does nothing when no tag is selected.
		if (currentTag == null)
			return;

		currentTag.setColor(color);
	}

	/**
	 * 设置当前标签文字.
	 *
	 * @param text
	 *            the new text
	 */
	public void setTagText(String text) {
		if (currentTag == null)
			return;

		currentTag.setText(text);
	}

	/**
	 * 设置当前标签文字字体.
	 *
	 * @param font
	 *            name
	 */
	public void setTagFont(String font) {
		if (currentTag == null)
			return;

		currentTag.setFont(font);
	}

	/**
	 * 设置当前标签文字字体.
	 *
	 * @param fonat
	 *            name
	 */
	public void setTextTypeface(String fonat) {
		if (currentTag == null)
			return;

		currentTag.setTypeface(fonat);
	}

	/**
	 * 获取当前标签文字内容.
	 *
	 * @return the str
	 */
	public String getTagText() {
		if (currentTag == null)
			return null;

		return currentTag.getText();
	}

	/**
	 * 获取当前标签文字颜色.
	 *
	 * @return the color
	 */
	public int getTagColor() {
		// Returns 0 when no tag is selected. As a colour int, 0 is fully transparent black.
		if (currentTag == null)
			return 0;

		return currentTag.getTextColor();
	}

	/**
	 * 设置当前控制器
	 */
	public void setController(AddTagFragment control) {
		this.controller = control;
	}

	/**
	 * 设置是否显示输入文字框标志
	 */
	public void setShowInputText(boolean status) {
		showInputText = status;
	}

	/**
	 * 获取顶层标签
	 */
	public Tag getTopTag() {
		// Tags are added, and re-added on move, at the end, so index tagCount - 1 holds the most
		// recently added or moved tag. With tagCount 0 the index is -1, and getChildAt returns
		// null.
		return (Tag) getChildAt(tagCount-1);
	}

	/**
	 * 获取当前标签
	 */
	public Tag getCurrentTag() {
		return currentTag;
	}

	/**
	 * 设置当前标签
	 */
	public void setCurrentTag(Tag tag) {
		// Ignores null. Borders are left unchanged, unlike with selectTag.
		if (tag != null) {
			currentTag = tag;
		}
	}

	/**
	 * 重置所有标签.
	 */
	public final void resetTags() {
		hideSelectedBorder();

		clearEmptyHints();
	}

	/**
	 * 清除空标签的提示信息
	 */
	public final void clearEmptyHints() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			Tag childAt = (Tag) getChildAt(i);
			if (childAt != null) {
				if (TextUtils.isEmpty(childAt.getText())) {
					// Hints are cleared only on tags whose text is empty. Tags with text keep
					// theirs.
					childAt.textView.setHint("");
				}
			}
		}
	}

	// 标签监听器.
	public final class TagActionListener implements Tag.OnTagTouchListener {

		/**
		 * Private, so only TagStickerView itself (in addTag) creates the shared listener.
		 */
		private TagActionListener() {
		}

		@Override
		public void onTagMoved(Tag tag) {
			touchConsumed = true;

			// 如果移动对象不是最表层，为了让它显示在最表层，采用移除并添加到最后一个方式实现.
			Tag topTag = (Tag) getChildAt(getChildCount() - 1);
			if (topTag != tag) {
				removeView(tag);
				addView(tag);
				// 重设一下角度.
				tag.setRotation(tag.getRotation());
			}
		}

		@Override
		public void onTagSelected(Tag tag) {
			selectTag(tag);
		}

		@Override
		public void onTagClicked(final Tag tag) {
			long delay = 0;
			new StringBuilder("mCurrentTag: ").append(currentTag);
			DebugLog.log();

			// When the panel is hidden, a local broadcast asks for the tag fragment to be shown.
			// The selection step below then runs 150 ms later instead of immediately.
			boolean hidden = controller.isPanelHidden();
			if (hidden) {
				delay = 150;
				Intent intent = new Intent("receiver_show_addtagfragment");
				android.support.v4.content.LocalBroadcastManager.getInstance(getContext())
						.sendBroadcast(intent);
			}

			final long postDelay = delay;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					// Switching to another tag hides the old tag's border before making the
					// clicked tag current.
					if (currentTag != tag) {
						hideSelectedBorder();
						currentTag = tag;
						new StringBuilder("tag_text: ").append(tag.getText());
						DebugLog.log();
					}

					controller.onTagClick();

					// A first click on a tag without a border shows the border. It opens text
					// input only if the panel was just shown and input is off. A click on a tag
					// whose border is already shown toggles input instead.
					if (!currentTag.borderShown) {
						DebugLog.log();
						currentTag.setNeedDrawBorder(true);
						if (postDelay > 0 && !showInputText) {
							toggleInputText();
						}
					} else {
						DebugLog.log();
						toggleInputText();
					}

					if(showInputText){
					} else {
					}
				}
			}, delay);
		}

		@Override
		public void onTagDeleted() {

			// By the time this runs the tag has left the view, so indexOfChild returns -1 for it.
			// When it was current, currentTag becomes null. A null currentTag also gives -1 and
			// stays null.
			tagCount--;
			// The deleted tag is no longer a child: if it was the current one, nothing is current.
			if (indexOfChild(currentTag) < 0) {
				currentTag = null;
			}
			// Hides the view once the last tag is gone. addTag makes it visible again.
			if (tagCount == 0) {
				setVisibility(View.GONE);
			}
			if (showInputText) {
				toggleInputText();
			}
		}
	}
}

/*
 * Feeds a RecyclerView with sticker thumbnails and keeps one item selected. Each row gets its
 * image in one of two ways, chosen by fromAssets: an asset path decoded with BitmapFactory, or an
 * online address loaded through Glide. The row whose position equals selectedPosition gets the
 * highlight background. A tap moves the selection, redraws every row through notifyDataSetChanged
 * and reports the position to the registered StickerItemClickListener, while a tap on the row
 * already selected reports a reselect instead. clearSelection removes the highlight from all rows.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class StickerAdapter extends android.support.v7.widget.RecyclerView.Adapter
{
	private ArrayList<String> localStickers;
	/**
	 * -1 means nothing is selected, because no adapter position is negative; clearSelection puts
	 * it back to -1.
	 */
	public int selectedPosition = -1;
	private Context context;
	private AssetManager assets;
	boolean fromAssets;
	ArrayList<String> onlineStickers;
	
	@Override
	public final int getItemCount()
	{
		// fromAssets picks the list both here and in onBindViewHolder, so the count and the row
		// content always come from the same list.
		if (fromAssets) return localStickers.size();
		else return onlineStickers.size();
	}

	@Override
	public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.sticker_item_layout, viewGroup, false);
		return new StickerViewHolder(v);
	}
	
	public StickerAdapter(Context context, ArrayList<String> stickers)
	{
		this.context = context;
		this.localStickers = stickers;
		this.assets = context.getAssets();
	}
	
	@Override
	public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder sholder, final int position)
	{
		if (!(sholder instanceof StickerViewHolder)) return;
		if (fromAssets)
		{
			Bitmap bmp = null;
			try 
			{
				// On IOException bmp stays null, and the image view keeps whatever image it
				// already had.
				InputStream is = assets.open(localStickers.get(position));
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			}
			catch (IOException e) {}
			if (bmp != null) ((StickerViewHolder)sholder).thumbImage.setImageBitmap(bmp);
		}
		else Glide.with(context).load(onlineStickers.get(position)).centerCrop().into(((StickerViewHolder)sholder).thumbImage);
		if (position == selectedPosition) ((StickerViewHolder)sholder).selectRect.setBackgroundResource(R.drawable.effect_item_selected_bg);
		else ((StickerViewHolder)sholder).selectRect.setBackgroundResource(0);
		// The click listener is attached only if one was registered before this bind; a listener
		// set later reaches a row only once that row is bound again.
		if (itemClickListener != null) sholder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				// position is the value captured when this row was bound. The full redraw both
				// clears the old row's highlight and sets the new one.
				if (position != selectedPosition)
				{
					selectedPosition = position;
					notifyDataSetChanged();
					if (itemClickListener != null) itemClickListener.onItemSelected(position);
				}
				else if (itemClickListener != null) itemClickListener.onItemReselected();
			}
		});
	}

	public final void setOnItemClickListener(StickerItemClickListener listener)
	{
		this.itemClickListener = listener;
	}
	
	public final void clearSelection()
	{
		this.selectedPosition = -1;
		this.notifyDataSetChanged();
	}
	
	public interface StickerItemClickListener
	{
		public abstract void onItemSelected(int position);
		public abstract void onItemReselected();
	}
	
	final class StickerViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
	{
		ImageView thumbImage;
		FrameLayout selectRect;
		
		StickerViewHolder(View view)
		{
			super(view);
			this.thumbImage = ((ImageView)view.findViewById(R.id.sticker_thumb_image));
			this.selectRect = ((FrameLayout)view.findViewById(R.id.sticker_select_rect));
		}
	}

	StickerItemClickListener itemClickListener;
}

/*
 * Custom title bar that inflates a layout holding a left image button, a right text button, a
 * right image and a centre title, then fills them from XML attributes or from setter calls. All
 * constructors chain to the three-argument one, which inflates the views before it reads
 * attributes, because applying the attributes writes into those views. The left button finishes
 * the activity passed to setLeftFinish. Until one is set, clicks on it do nothing. The right slot
 * can be switched from the text button to the image by setComentTitle or getRightImage.
 */
package com.car.keshida.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.keshida.R;

public class ComentTitle extends RelativeLayout implements View.OnClickListener
{
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView title;
	private ImageView imageView;
	private Activity activity;
	private int leftRes;
	private int rightRes;
	private String content;
	private String rightDsc;


	public ComentTitle(Context context)
	{
		this(context, null);
	}

	public ComentTitle(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ComentTitle(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// init must run first, because priseAtts calls setComentTitle, which uses the inflated
		// views.
		init(context);
		priseAtts(context, attrs);
	}

	private void priseAtts(Context context, AttributeSet attrs)
	{
		if (attrs != null)
		{
			TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.ComentTitle);
			// -1 marks an absent resource attribute; setComentTitle skips any id equal to -1, so
			// the layout's default icon stays.
			leftRes = ta.getResourceId(R.styleable.ComentTitle_leftRes, -1);
			rightRes = ta.getResourceId(R.styleable.ComentTitle_rightRes, -1);
			content = ta.getString(R.styleable.ComentTitle_content);
			rightDsc = ta.getString(R.styleable.ComentTitle_rightDsc);
			setComentTitle(leftRes, rightRes, content);
			ta.recycle();
		}
	}

	/**
	 * Applies the given icons and title, leaving any part that is -1 or null unchanged. The right
	 * text comes from the rightDsc field, which only XML attributes set, so for instances built in
	 * code it stays null and is skipped.
	 */
	public void setComentTitle(int leftRes, int rightRes, String titile)
	{
		if (leftRes != -1)
		{
			btnLeft.setImageResource(leftRes);
		}
		if (rightRes != -1)
		{
			// A right icon replaces the text button: the button is hidden and the image is shown
			// in its place.
			btnRight.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(rightRes);
		}
		if (titile != null)
		{
			setTitle(titile);
		}
		if (rightDsc != null)
		{
			setRightDsc(rightDsc);
		}
	}

	public void setTitle(String content)
	{
		title.setText(content);
	}

	public void setLeftFinish(Activity activity)
	{
		this.activity = activity;
	}

	private void init(Context context)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.view_comen_title, this);
		btnLeft = (ImageButton) view.findViewById(R.id.ibtn_left);
		btnRight = (Button) view.findViewById(R.id.ibtn_right);
		title = (TextView) view.findViewById(R.id.tv_title);
		imageView = (ImageView) view.findViewById(R.id.iv_right);
		initListener();
	}

	private void initListener()
	{
		btnLeft.setOnClickListener(this);

	}

	/**
	 * Switches the right slot to the image before returning it, so whatever the caller sets on the
	 * image is visible.
	 */
	public ImageView getRightImage()
	{
		btnRight.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		return imageView;
	}

	@Override
	public void onClick(View v)
	{
		if (activity != null)
		{
			activity.finish();
		}
	}

	public void setRightDsc(String rightDsc)
	{
		btnRight.setText(rightDsc);
	}

	public Button getRightBtn()
	{
		return btnRight;
	}
}

/*
 * A ViewPager that adds no behaviour; its (Context, AttributeSet) constructor lets layout XML
 * inflate it.
 */
package net.mivorio.dev440028.app445947;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WebViewPager extends ViewPager
{
	public WebViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}

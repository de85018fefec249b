package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dallavex.identityvideo.sdk.R;

/**
 * toolbar view class that can be embedded into the view hierarchy of the activities
 */
public class ToolbarView extends LinearLayout {

    ViewGroup rootLayout; // the layout which contains the xml view defined by R.layout.itm_vsdk_view_toolbar

    public TextView title; // the title for the toolbar
    public TextView versionNumber; //the version number (visible only in debug mode)
    public ImageView buttonLeft; //the left button
    public ImageView buttonRight; //the right button
    public ImageView buttonAdditional; //the additional button (for chat icon etc)

    public ToolbarView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolbarView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // Inflating with this as root attaches the layout to the toolbar and returns the toolbar
        // itself, so the lookups below search its new children. Each field is null if the layout
        // lacks that id.
        rootLayout = (ViewGroup) View.inflate(getContext(), R.layout.itm_vsdk_view_toolbar, this);
        title = (TextView) rootLayout.findViewById(R.id.tabbar_title);
        versionNumber = (TextView) rootLayout.findViewById(R.id.version_number);
        buttonLeft = (ImageView) rootLayout.findViewById(R.id.tabbar_button_left);
        buttonRight = (ImageView) rootLayout.findViewById(R.id.tabbar_button_right);
        buttonAdditional = (ImageView) rootLayout.findViewById(R.id.tabbar_chat_icon);
    }

    @Override
    public void setBackgroundColor(int color)
    {
        rootLayout.findViewById(R.id.tabbar).setBackgroundColor(color);
    }
}

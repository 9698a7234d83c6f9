/*
 * Builds a full-screen RelativeLayout holding a WebView with a ProgressBar centred above it. Each
 * construction also stores screen-derived sizes in the shared static field.
 */
package yt.DeepHost.Youtube_Embed_Player.Layout;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class activity_view {
    /**
     * Overwritten by every layout constructor, so it holds the sizes for the Context of the most
     * recently built layout.
     */
    public static design_size size;
    public static class layout extends RelativeLayout{
        public layout(Context context){
            super(context);
            size=new design_size(context);
            setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            WebView webView=new WebView(context);
            // The string tags are the only identifiers these children get, so lookups must use
            // these exact strings.
            webView.setTag("webView");
            webView.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progressBar=new ProgressBar(context);
            progressBar.setTag("progressBar");
            LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(layoutParams);
            // Adding the progress bar second puts it above the WebView in drawing order, keeping
            // it visible over the page.
            addView(webView);
            addView(progressBar);


        }
    }
}

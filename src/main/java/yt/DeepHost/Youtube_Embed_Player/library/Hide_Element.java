/*
 * Hides parts of a player page inside a WebView by injecting JavaScript through loadUrl. The
 * constructor fills a list of CSS class names, runs hide_item over them at once, and installs a
 * long-click listener that strips the context menu on each long press. For each class, hide_item
 * hides the first match and then removes every match. After 100 ms it sets the settings and
 * fullscreen buttons back to inline display.
 */
package yt.DeepHost.Youtube_Embed_Player.library;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

public class Hide_Element {
    ArrayList<String> array_list = new ArrayList<String>();
    public Hide_Element(final WebView webView){
        array_list.add("ytp-chrome-top-buttons");
        array_list.add("ytp-title");
        // Space-separated entries go to getElementsByClassName, which matches only elements
        // carrying every listed class.
        array_list.add("ytp-youtube-button ytp-button yt-uix-sessionlink");
        array_list.add("ytp-button ytp-endscreen-next");
        array_list.add("ytp-button ytp-endscreen-previous");
        array_list.add("ytp-show-cards-title");
        array_list.add("ytp-endscreen-content");
        array_list.add("ytp-chrome-top");
        array_list.add("ytp-share-button");
        array_list.add("ytp-watch-later-button");
        array_list.add("ytp-pause-overlay");
        array_list.add("ytp-popup ytp-contextmenu");
        // Runs once here, against whatever the page holds at this moment.
        hide_item(webView);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removechild(webView,"ytp-popup ytp-contextmenu");
                // Returning true consumes the long click, so the WebView's default long-press
                // handling does not also run.
                return true;
            }
        });
    }
    public void hide_element(WebView video,String class_name){
        // Only the first matching element is styled; class_name sits inside a single-quoted
        // JavaScript string, so it must contain no single quote.
        video.loadUrl("javascript:(function() { var elements = document.getElementsByClassName('"+class_name+"')[0].style.display='none'; })()");

    }
    public void removechild(WebView video,String class_name){
        // The loop keeps reading index 0 because getElementsByClassName returns a live collection
        // that shrinks as each element is removed.
        video.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('"+class_name+"'); while(elements.length > 0)elements[0].parentNode.removeChild(elements[0]);  })()");

    }
    public final void hide_item(final WebView video_view){
        try{
            if(video_view!=null){
                for(String class_name:array_list){
                    hide_element(video_view,class_name);
                    removechild(video_view,class_name);
                }
                // Show the settings and fullscreen buttons again shortly afterwards
                Handler handler =new Handler();
                // The Handler is bound to the calling thread's Looper, so the two restore scripts
                // run on that thread about 100 ms after the hiding scripts were queued.
                handler.postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        video_view.loadUrl("javascript:(function() { var elements = document.getElementsByClassName('ytp-button ytp-settings-button')[0].style.display='inline'; })()");
                        video_view.loadUrl("javascript:(function() { var elements = document.getElementsByClassName('ytp-fullscreen-button ytp-button')[0].style.display='inline'; })()");

                    }
                },100);

            }
        }catch (Exception ignored){

        }
    }
}

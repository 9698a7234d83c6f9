package yt.DeepHost.Youtube_Embed_Player.Layout;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Derives card sizes from the screen in pixels. Example: a 1080 px wide screen at density 2 gives
 * ancho 1048, altoImagen 589 and alto 1637.
 */
public class design_size {
    DisplayMetrics display;
    int ancho;
    int alto;
    float density;
    int width;
    int height;
    int altoImagen;
    public design_size(Context context){
        display = context.getResources().getDisplayMetrics();
        width=display.widthPixels;
        height=display.heightPixels;
        density=display.density;
        ancho=(width-(2 * (getPixels(8))));
        alto=ancho+((ancho*9)/16);
        altoImagen=(ancho*9)/16;

    }
    /**
     * Truncates toward zero, so 3 dp at density 1.5 gives 4, not 5.
     */
    public int getPixels(int value){
        return (int) (value * density);
    }
}

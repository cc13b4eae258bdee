/*
 * Loads the app's bundled typefaces from assets and tracks a user-chosen font and text size,
 * persisting both through SharedHelper so the choice survives restarts. getInstanse builds the
 * single instance lazily, and its constructor restores the stored font name and size. The setters
 * persist at once, and the size setter clamps first. The static overrideTypeface walks a view tree
 * and applies any Typeface to views that show text.
 */
package ir.quarenia.divaan.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.quarenia.divaan.common.SharedHelper;

public class FontManager{
    private int fontSize;
    private Typeface currentTypeFace;
    private Context context;
    private FontName currentFont;

    private static FontManager instanse;
    private Typeface irsansmobile;
    private Typeface byekan;
    /**
     * Size bounds: setFontSize clamps to 14..26, and increaseFontSize and decreaseFontSize refuse
     * to move past these ends.
     */
    private static int FONT_MIN_SIZE=14;
    private static int FONT_MAX_SIZE=26;

    /**
     * Creates the instance with the first context passed in; later calls ignore their context
     * argument.
     */
    public static FontManager getInstanse(Context context){
        if (instanse==null)
            instanse = new FontManager(context);
        return instanse;
    }
    private FontManager(Context context){
        this.context = context;

        irsansmobile = Typeface.createFromAsset(context.getAssets(), "fonts/iransansmobile.ttf");
        byekan =  Typeface.createFromAsset(context.getAssets(), "fonts/byekan.ttf");

        // A stored name must equal a constant's name for valueOf; each constant's toString returns
        // its own name, so a name saved by setCurrentFontName reads back.
        String name = SharedHelper.getStringValue("fontname");
        if (name.equals(""))
            setCurrentFontName(FontName.iransansmobile);
        else
            setCurrentFontName(FontName.valueOf(name));
        int size = SharedHelper.getIntValue("fontsize");
        // A stored size under 14 is replaced by 16 through setFontSize, which also writes 16 back.
        if (size < FONT_MIN_SIZE)
            setFontSize(16);
        else
            fontSize = size;
    }

    public Typeface getAppBaseFont(){
        return irsansmobile;
    }
    public Typeface getAppBaseDigitFont() {return byekan;}
    public int getAppBaseFontSize(){return 14;}
    public Typeface getCurrentFont(){
        if (currentFont == FontName.devicedefault)
            return Typeface.DEFAULT;
        else
            return currentTypeFace;
    }
    /**
     * Persists the name, then loads fonts/<name>.ttf from assets, e.g. dastnevis gives
     * fonts/dastnevis.ttf; devicedefault loads nothing, and getCurrentFont returns
     * Typeface.DEFAULT for it.
     */
    public void setCurrentFontName(FontName name){
        this.currentFont = name;
        SharedHelper.setValue("fontname", name.toString());
        if (name!= FontName.devicedefault)
            currentTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/"+name.toString()+".ttf");
    }
    public FontName getCurrentFontName(){
        return currentFont;
    }
    public int getFontSize() {
        return fontSize;
    }
    /**
     * Clamps before persisting, e.g. 30 becomes 26 and 10 becomes 14.
     */
    public void setFontSize(int size){
        fontSize = size;
        if (fontSize > FONT_MAX_SIZE)
            fontSize = FONT_MAX_SIZE;
        if (fontSize < FONT_MIN_SIZE)
            fontSize = FONT_MIN_SIZE;
        SharedHelper.setValue("fontsize", fontSize);
    }
    public boolean increaseFontSize(){
        if (getFontSize()==FONT_MAX_SIZE )
            return false;
        else{
            setFontSize(fontSize+1);
            return true;
        }
    }
    public boolean decreaseFontSize(){
        if (fontSize==FONT_MIN_SIZE )
            return false;
        else{
            setFontSize(fontSize-1);
            return true;
        }
    }

    /**
     * TextInputLayout is itself a ViewGroup, so it must be tested before the ViewGroup branch;
     * there only the layout and its EditText get the typeface, with no recursion into its other
     * children.
     */
    public static void overrideTypeface(View root, Typeface tf){

        if (root instanceof TextView){
            TextView textView = (TextView) root;
            textView.setTypeface(tf);
        }
        else if(root instanceof TextInputLayout){
            TextInputLayout textInputLayout = (TextInputLayout) root;
            textInputLayout.setTypeface(tf);
            textInputLayout.getEditText().setTypeface(tf);
        }
        else if(root instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++){
                View child = vg.getChildAt(i);
                overrideTypeface(child, tf);
            }
        }

    }
    public enum FontName{

        devicedefault("devicedefault"),
        iransansmobile("iransansmobile"),
        dastnevis("dastnevis"),
        irannastaliq("irannastaliq");

        private float lineSpacing;

        public String toString() {return stringValue;}
        private String stringValue;
        FontName(String stringValue){
            this.stringValue = stringValue;
        }

    }

}

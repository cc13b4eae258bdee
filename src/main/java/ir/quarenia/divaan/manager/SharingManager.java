/*
 * Shares a plain-text body, with the app's signature appended, through a system chooser titled by
 * WindowTitle, and adds the subject when it is non-empty. The constructor takes the context;
 * subject, body and title are filled through setters before shareText is called.
 */
package ir.quarenia.divaan.manager;

import android.content.Context;
import android.content.Intent;

import ir.quarenia.divaan.R;

public class SharingManager {

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getWindowTitle() {
        return WindowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        WindowTitle = windowTitle;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    private String subject="";
    private String body="";
    private String WindowTitle;
    private Context context;
    private ContentType type;

    public SharingManager(Context context){
        this.setContext(context);
    }
    /**
     * Throws with a message for a null or empty body and otherwise returns true, so the early
     * return in shareText is never taken.
     */
    private boolean validity() throws Exception {
        if (body==null || body.equals(""))
            throw new Exception("متن خالی قابلیت اشتراک ندارد.");

        return true;
    }
    public void shareText() throws Exception{


        if (!validity())
            return;
        // Overwrites any type set through setType; TEXT_PLAIN is the only constant.
        type = ContentType.TEXT_PLAIN;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type.toString());

        if(!subject.equals(""))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
        shareIntent.putExtra(Intent.EXTRA_TEXT, body+getAppSign());
        getContext().startActivity(Intent.createChooser(shareIntent, getWindowTitle()));

    }
    public String getAppSign(){
        // Two string resources separated by a blank line; shareText appends this directly after
        // the body.
        return getContext().getString(R.string.app_aign) + "\n\n"+getContext().getString(R.string.app_url);

    }
    enum ContentType{
        TEXT_PLAIN("text/plain");

        private final String name;


        private ContentType(String s) {
            name = s;
        }

        /**
         * Null-safe comparison with the MIME string, e.g. text/plain matches TEXT_PLAIN.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return name;
        }
    }
}

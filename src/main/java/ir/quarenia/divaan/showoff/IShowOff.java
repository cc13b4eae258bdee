/*
 * Two nested contracts: a view that can start, page forward or back, and skip, plus a page-scroll
 * listener.
 */
package ir.quarenia.divaan.showoff;

public interface IShowOff {
    interface IShowOffView{
        void startShowOff();
        void nextPage();
        void previousPage();
        void skipShow();
    }

    interface IShowOffListener{
        void onPageScrolled();
    }
}

/*
 * Declares the view callbacks a screen implements (loading, result status, paging) and a
 * presenter's single loadData call.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

public class SpecialContract {
    public interface view{
        void  showLoading();
        void  hideLoading();
        void  onResponseData(String status,String  data);
        void  setCanLoadMore(boolean  canLoadMore);
    }
    public interface presenter{
        void  loadData(boolean   isFirst);

    }
}

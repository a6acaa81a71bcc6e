/*
 * Ties the shop list screen together: the view asks the presenter for a page, the model fetches
 * it, and results return through setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.list;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public interface ShopListContract {

  interface ShopListView {

    void setList(List<ShopListBean> list);

    void setError(String message);
  }

  interface ShopListPresenter {

    void getList(int typeId, int page);

    void setList(List<ShopListBean> list);

    void setError(String message);
  }

  interface ShopListModel {

    void getList(int typeId, int page);
  }
}

/*
 * Shows a popup list of streets (type 0) or of communities/compounds within one street (any other
 * type), lets the user tick one entry and reports it through a callback on commit. The constructor
 * builds the views in bindEvent and at once asks the presenter for data. The presenter answers
 * through setList or setError, which fill the list or show a failure. The chosen entry is kept
 * twice: as the selected flag on each row's bean and in selectId, which preselects rows when data
 * arrives. The page field is shared by refresh, load-more, reload, setList and setError to decide
 * between replacing and appending rows.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationStreetBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public class ClassificationCompleteAddressPopWindow extends BasePopupWindow implements ClassificationCompleteAddressContract.ClassificationCompleteAddressView {


    /**
     * Chooses the list kind: 0 means streets and any other value means communities, but load-more
     * and page advancing are on only when it is exactly 1.
     */
    private int type;

    private View popupView;
    private  CommonAdapter<AddressBean> commonAdapter;

    private List<AddressBean> mDataList;


    private ClassificationCompleteAddressPresenter mPresenter;

    /**
     * Next page to request for community lists. Refresh and reload reset it to 1, and only setList
     * advances it, only for type 1, so a street list stays at page 1 and each result replaces the
     * rows.
     */
    private int page = 1;

    /**
     * Street whose communities are requested; the three-argument constructor leaves it at 0.
     */
    private int streetId;

    private SmartRefreshLayout refreshLayout;

    private ClassificationAddressCallBack addressCallBack;

    private LoadingLayout loadMask;
    private Activity activity;

    /**
     * Id of the chosen entry. It starts as the caller's preselection, changes on each tap and is
     * read again from the rows on commit; commit treats 0 as nothing chosen.
     */
    private int selectId;

    public ClassificationCompleteAddressPopWindow(Activity context, int type, int selectId) {
        super(context);
        this.type = type;
        this.activity = context;
        this.selectId = selectId;
        mPresenter = new ClassificationCompleteAddressPresenter(this);
        // bindEvent reads popupView, which only onCreatePopupView assigns, so that view must
        // already exist when this call runs.
        bindEvent(context);
    }

    public ClassificationCompleteAddressPopWindow(Activity context, int type, int selectId, int streetId) {
        super(context);
        this.type = type;
        this.activity = context;
        this.selectId = selectId;
        this.streetId = streetId;
        mPresenter = new ClassificationCompleteAddressPresenter(this);
        bindEvent(context);
    }

    /**
     * Gets type, name and id when commit succeeds; if it is never set, commit only closes the
     * popup.
     */
    public void setAddressCallBack(ClassificationAddressCallBack addressCallBack){
        this.addressCallBack = addressCallBack;
    }

    private void bindEvent(Activity context) {

        TextView title_tv = popupView.findViewById(R.id.title);
        loadMask = popupView.findViewById(R.id.load_mask);
        RecyclerView recycler_view = popupView.findViewById(R.id.recycler_view);
        refreshLayout = popupView.findViewById(R.id.refresh);
        TextView cancel_btn = popupView.findViewById(R.id.cancel_btn);
        TextView commit_btn = popupView.findViewById(R.id.commit_btn);

        // The mask shows loading until setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setEnableLoadMore(type == 1);

        mDataList = new ArrayList<>();

        if (type == 0){
            title_tv.setText("请选择您所在的街道");
        }else {
            title_tv.setText("请选择您所在的社区/小区");
        }


        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);

        decoration.setDrawable(Objects.requireNonNull(
                ContextCompat.getDrawable(context,R.drawable.recycleview_divider2)));
        recycler_view.addItemDecoration(decoration);



        // Each row reads the street bean for type 0 and the community bean otherwise, and is drawn
        // blue with the "on" icon only while that bean is flagged selected.
        recycler_view.setAdapter(commonAdapter = new CommonAdapter<AddressBean>(
                context,
                R.layout.item_classification_address,
                mDataList) {
            @Override
            protected void convert(ViewHolder holder, AddressBean addressBean, int position) {

                if (type == 0){
                    holder.setText(R.id.name,addressBean.getStreetBean().getName());
                    if (addressBean.getStreetBean().isSelected()){
                        holder.setTextColorRes(R.id.name,R.color.classification_blue);
                        holder.setImageResource(R.id.select_tag,R.drawable.classification_address_select_on_icon);
                    }else {
                        holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                        holder.setImageResource(R.id.select_tag,R.drawable.classification_address_select_off_icon);
                    }
                }else {
                    holder.setText(R.id.name,addressBean.getCommunityBean().getName());
                    if (addressBean.getCommunityBean().isSelected()){
                        holder.setTextColorRes(R.id.name,R.color.classification_blue);
                        holder.setImageResource(R.id.select_tag,R.drawable.classification_address_select_on_icon);
                    }else {
                        holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                        holder.setImageResource(R.id.select_tag,R.drawable.classification_address_select_off_icon);
                    }
                }


                // Tapping the tick icon makes the same single choice as tapping the row: every row
                // is cleared except this position, selectId takes its id, and the whole list is
                // redrawn so the previous tick disappears.
                holder.setOnClickListener(R.id.select_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mDataList.size();i++){
                            if (type == 0){
                                mDataList.get(i).getStreetBean().setSelected(i == position);
                            }else {
                                mDataList.get(i).getCommunityBean().setSelected(i == position);
                            }
                        }



                        if (type == 0){
                            selectId = mDataList.get(position).getStreetBean().getId();
                        }else {
                            selectId = mDataList.get(position).getCommunityBean().getId();
                        }

                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }

        });

       cancel_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismissWithOutAnima();
           }
       });

       // Scans every row for a selected bean; if several were flagged, the last one wins. With
       // none flagged the name stays empty, so a preselected id that matches no loaded row is
       // still rejected, and the popup stays open with a toast.
       commit_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               String message = "";

               if (type == 0){
                   for (int i = 0; i < mDataList.size();i++){
                       if (mDataList.get(i).getStreetBean().isSelected()){
                           message = mDataList.get(i).getStreetBean().getName();
                           selectId = mDataList.get(i).getStreetBean().getId();
                       }
                   }

                   if (TextUtils.isEmpty(message) || selectId == 0){
                       Toast.makeText(context,"请选择街道",Toast.LENGTH_SHORT).show();
                       return;
                   }

                   if (addressCallBack != null){
                       addressCallBack.selectData(type,message,selectId);
                   }

                   dismissWithOutAnima();
               }else {
                   for (int i = 0; i < mDataList.size();i++){
                       if (mDataList.get(i).getCommunityBean().isSelected()){
                           message = mDataList.get(i).getCommunityBean().getName();
                           selectId = mDataList.get(i).getCommunityBean().getId();
                       }
                   }

                   if (TextUtils.isEmpty(message) || selectId == 0){
                       Toast.makeText(context,"请选择社区/小区",Toast.LENGTH_SHORT).show();
                       return;
                   }

                   if (addressCallBack != null){
                       addressCallBack.selectData(type,message,selectId);
                   }

                   dismissWithOutAnima();
               }
           }
       });

        // Keeps exactly one selected row: e.g. tapping position 2 of 5 sets rows 0, 1, 3 and 4
        // unselected and row 2 selected, then stores row 2's id in selectId.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int i = 0; i < mDataList.size();i++){
                    if (type == 0){
                        mDataList.get(i).getStreetBean().setSelected(i == position);
                    }else {
                        mDataList.get(i).getCommunityBean().setSelected(i == position);
                    }
                }

                if (type == 0){
                    selectId = mDataList.get(position).getStreetBean().getId();
                }else {
                    selectId = mDataList.get(position).getCommunityBean().getId();
                }

                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

       // Starting again at page 1 makes setList clear the old rows before adding the new ones.
       refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshLayout) {
               page = 1;
               if (type == 0){
                   mPresenter.getList();
               }else {
                   mPresenter.getList(streetId,page);
               }
           }
       });

        // Reuses the current page, which setList has already moved past the last loaded page:
        // after page 1 arrives, page is 2, so this asks for page 2. It is enabled only for type 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getList(streetId,page);
            }
        });

        // Retry from the error mask restarts from page 1, the same way refresh does, and shows a
        // loading label on the button.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                if (type == 0){
                    mPresenter.getList();
                }else {
                    mPresenter.getList(streetId,page);
                }
            }
        });

        // The first request goes out during construction, so results can arrive as soon as the
        // presenter's model answers.
        if (type == 0){
            mPresenter.getList();
        }else {
            mPresenter.getList(streetId,page);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * Clicking the close button inside the popup dismisses it.
     */
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.close_btn);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_classification_address,null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }


    /**
     * Incoming rows are flagged from selectId before they are shown, so a preselection or an
     * earlier tap stays visible after reloads and later pages.
     */
    @Override
    public void setList(List<AddressBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
//        按已选中的 id 同步条目的选中状态
        for (int i = 0; i < list.size();i++) {
            if (type == 0){
                list.get(i).getStreetBean().setSelected(list.get(i).getStreetBean().getId() == selectId);
            }else {
                list.get(i).getCommunityBean().setSelected(list.get(i).getCommunityBean().getId() == selectId);
            }
        }

        // Page 1 means a first load, refresh or reload, so the refresh indicator stops and old
        // rows are dropped. Any later page stops the load-more indicator and appends.
        if (page == 1){
            refreshLayout.finishRefresh();
            mDataList.clear();
        }else {
            refreshLayout.finishLoadMore();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();

        // Only community lists page: e.g. after the first load page goes from 1 to 2, after the
        // next load-more from 2 to 3.
        if (type == 1){
            page++;
        }

    }

    /**
     * A failure on page 1 replaces the list with the error mask, the message and a retry button. A
     * failure on a later page keeps the rows already shown and only stops load-more and shows a
     * toast. page is not changed, so the next load-more asks for the same page again.
     */
    @Override
    public void setError(String msg) {

        if (page == 1){
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg);
        }else {
            refreshLayout.finishLoadMore();
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One list row holding a community bean and a street bean; the popup reads only the one that
     * matches its type.
     */
    public static class AddressBean implements Serializable {

        private ClassificationCommunityBean communityBean;

        private ClassificationStreetBean streetBean;

        public ClassificationCommunityBean getCommunityBean() {
            return communityBean;
        }

        public void setCommunityBean(ClassificationCommunityBean communityBean) {
            this.communityBean = communityBean;
        }

        public ClassificationStreetBean getStreetBean() {
            return streetBean;
        }

        public void setStreetBean(ClassificationStreetBean streetBean) {
            this.streetBean = streetBean;
        }
    }

}

/*
 * Declares the three MVP roles of the vlog player: model requests, a presenter that both issues
 * requests and receives results, and the view callbacks that SchoolVlogPlayActivity implements.
 * Each presenter result method has a view callback of the same name and signature.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public interface SchoolVlogPlayContract {


	interface SchoolVlogPlayModel {

		void getData(int tagId, int lastId, int lastBoost);

		void getDetail(int id, String userName);

		void doShare(int id);

		void doPraise(int id, String userName);

		void cancelPraise(int id, String userName);

	}

	interface SchoolVlogPlayPresenter {

		/**
		 * lastId and lastBoost are the cursor taken from the last item already loaded.
		 */
		void getData(int tagId, int lastId, int lastBoost);

		void getDetail(int id, String userName);

		void doShare(int id);

		void doPraise(int id, String userName);

		void cancelPraise(int id, String userName);

		void setDetail(SchoolVlogBean bean);

		void setError(String message);

		void shareSuccess();

		void setPraiseSuccess(boolean flag, String message);

		void setPraiseError(String message);

		void setData(List<SchoolVlogBean> list);

		void setDataError(String message);

	}


	interface SchoolVlogPlayView {

		void setDetail(SchoolVlogBean bean);

		void setError(String message);

		void shareSuccess();

		void setPraiseSuccess(boolean flag, String message);

		void setPraiseError(String message);

		void setData(List<SchoolVlogBean> list);

		void setDataError(String message);
	}

}

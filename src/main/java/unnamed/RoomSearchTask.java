/*
 * Searches rooms in the background for a RoomsSearchActivity. Mode 0 shows a loader and replaces
 * the results, while other modes append a further page. Each search sends the query together with
 * the activity's comma-separated list of group ids already collected, then extends that list with
 * ids from the new results. Only mode 1 keeps the list that existed before the task was created.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageType;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;

import java.util.List;

public final class RoomSearchTask extends BackgroundTask4 {
    /**
     * Selects behaviour in every callback. 0 is a fresh search; any other value appends results.
     */
    public final int mode;
    public final RoomsSearchActivity activity;
    public final String query;

    public RoomSearchTask(RoomsSearchActivity activity, String query, int mode) {
        super();
        this.mode = mode;
        // Every mode except 1, mode 0 included, gives the activity an empty id builder when the
        // task is created, so earlier ids are forgotten.
        switch (mode) {
            case 1:
                this.activity = activity;
                this.query = query;
                break;
            default:
                this.activity = activity;
                activity.queryBuilder = new StringBuilder();
                this.query = query;
                break;
        }
    }

    private final void noOp() {
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Both branches do the same work. One trailing comma is dropped when the builder holds
        // more than one character, so "12,15," becomes "12,15" before RoomApi.searchRooms.
        switch (this.mode) {
            case 0:
                Void[] voidArr = (Void[]) objArr;
                RoomsSearchActivity roomsSearchActivity = this.activity;
                StringBuilder sb = roomsSearchActivity.queryBuilder;
                if (sb.length() > 1) {
                    StringBuilder sb2 = roomsSearchActivity.queryBuilder;
                    if (sb2.charAt(sb2.length() - 1) == ',') {
                        StringBuilder sb3 = roomsSearchActivity.queryBuilder;
                        sb3.deleteCharAt(sb3.length() - 1);
                    }
                }
                return RoomApi.searchRooms(roomsSearchActivity, this.query, roomsSearchActivity.queryBuilder.toString());
            default:
                Void[] voidArr2 = (Void[]) objArr;
                RoomsSearchActivity roomsSearchActivity2 = this.activity;
                StringBuilder sb4 = roomsSearchActivity2.queryBuilder;
                if (sb4.length() > 1) {
                    StringBuilder sb5 = roomsSearchActivity2.queryBuilder;
                    if (sb5.charAt(sb5.length() - 1) == ',') {
                        StringBuilder sb6 = roomsSearchActivity2.queryBuilder;
                        sb6.deleteCharAt(sb6.length() - 1);
                    }
                }
                return RoomApi.searchRooms(roomsSearchActivity2, this.query, roomsSearchActivity2.queryBuilder.toString());
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                RoomsSearchActivity roomsSearchActivity = this.activity;
                // Only a fresh search hides the results and the empty state and shows the loader.
                // Appending leaves the current list visible.
                ViewUtils.hide(roomsSearchActivity.resultsRefresh, roomsSearchActivity.emptyLayout);
                ViewUtils.show(roomsSearchActivity.loadingBar);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        boolean hasItems;
        // Only rooms of type JOIN, MY or EXPLORE add their ids to the list. Rooms of other types
        // are still displayed.
        RoomManageType roomManageType = RoomManageType.JOIN;
        RoomManageType roomManageType2 = RoomManageType.MY;
        RoomManageType roomManageType3 = RoomManageType.EXPLORE;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                RoomsSearchActivity roomsSearchActivity = this.activity;
                ViewUtils.hide(roomsSearchActivity.loadingBar);
                // A null list and an empty list both show the empty state, with room_not_found and
                // room_search_no_result respectively.
                if (list == null) {
                    ViewUtils.show(roomsSearchActivity.emptyLayout, roomsSearchActivity.emptyView);
                    ViewUtils.hide(roomsSearchActivity.resultsRefresh, roomsSearchActivity.resultsRecycler);
                    roomsSearchActivity.emptyText.setText(roomsSearchActivity.getString(R.string.room_not_found));
                } else if (list.isEmpty()) {
                    ViewUtils.show(roomsSearchActivity.emptyLayout, roomsSearchActivity.emptyView);
                    ViewUtils.hide(roomsSearchActivity.resultsRefresh, roomsSearchActivity.resultsRecycler);
                    roomsSearchActivity.emptyText.setText(roomsSearchActivity.getString(R.string.room_search_no_result));
                } else {
                    ViewUtils.show(roomsSearchActivity.resultsRefresh, roomsSearchActivity.resultsRecycler);
                    ViewUtils.hide(roomsSearchActivity.emptyLayout, roomsSearchActivity.emptyView);
                    StringBuilder sb = new StringBuilder();
                    for (int i5 = 0; i5 < list.size(); i5++) {
                        RoomManage roomManage = (RoomManage) list.get(i5);
                        if (roomManage.getType() == roomManageType3 || roomManage.getType() == roomManageType2 || roomManage.getType() == roomManageType) {
                            sb.append(roomManage.getGroup().getIdGroup());
                            // The comma depends on position in the whole list, not among the kept
                            // rooms. If the last room's type is filtered out, the ids end in a
                            // comma, for example "12,", which doInBackground trims on the next
                            // search.
                            if (i5 < list.size() - 1) {
                                sb.append(",");
                            }
                        }
                    }
                    // A joining comma is added only when both the existing ids and the new ids are
                    // non-empty: "3,4" plus "7,9" gives "3,4,7,9".
                    if (!roomsSearchActivity.queryBuilder.toString().isEmpty() && !list.isEmpty() && !sb.toString().isEmpty()) {
                        roomsSearchActivity.queryBuilder.append(",");
                    }
                    roomsSearchActivity.queryBuilder.append(sb);
                    // setItems replaces the adapter contents, whereas the append branch calls
                    // addItems.
                    roomsSearchActivity.resultsAdapter.setItems(list);
                }
                return;
            default:
                List list3 = (List) obj;
                // A null or empty page changes nothing: no ids are added and the adapter is left
                // untouched.
                if (list3 == null || list3.isEmpty()) {
                    hasItems = false;
                } else {
                    hasItems = true;
                }
                if (hasItems) {
                    StringBuilder sb2 = new StringBuilder();
                    for (int i6 = 0; i6 < list3.size(); i6++) {
                        RoomManage roomManage2 = (RoomManage) list3.get(i6);
                        if (roomManage2.getType() == roomManageType3 || roomManage2.getType() == roomManageType2 || roomManage2.getType() == roomManageType) {
                            sb2.append(roomManage2.getGroup().getIdGroup());
                            if (i6 < list3.size() - 1) {
                                sb2.append(",");
                            }
                        }
                    }
                    RoomsSearchActivity roomsSearchActivity2 = this.activity;
                    if (!roomsSearchActivity2.queryBuilder.toString().isEmpty() && !list3.isEmpty() && !sb2.toString().isEmpty()) {
                        roomsSearchActivity2.queryBuilder.append(",");
                    }
                    roomsSearchActivity2.queryBuilder.append(sb2);
                    roomsSearchActivity2.resultsAdapter.addItems(list3);
                }
                return;
        }
    }
}

/*
 * Checks the follow screen and the fans screen against a Backend taken from AccountTestKit in
 * setUp and stopped in tearDown. Each test builds the activity, makes it visible and waits for the
 * user list. It then clicks a row or a row's follow button and inspects what loads next.
 * openedPosts is shared by the two row tests: it waits for the user-posts request, checks which
 * user that request names, and checks that the fragment now in attention_content lists that user's
 * posts.
 */
package com.velsabex.community.ui.mine.activity.fansandconcern;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.fragment.fansandconcern.AttentionArticleFragment;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的关注 and 我的粉丝 (the mine tab's counters): each lists its users; a row opens that user's posts
 * in the same screen, with the follow toggle only on the follow list; a toggled follow reloads the
 * follow list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The follow-list request must carry the user id saved next as its user_logicid field.
        backend = AccountTestKit.backend();
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void aFollowedUsersRowOpensTheirPosts() throws Exception {
        // visible() attaches the activity's window, on top of the created, started and resumed
        // states that setup() gives.
        MyAttentionActivity a = Robolectric.buildActivity(MyAttentionActivity.class).setup().visible().get();
        RecyclerView users = a.findViewById(R.id.recycler_view);
        waitFor(() -> users.getAdapter().getItemCount() > 0);
        assertEquals("U100", AccountTestKit.last(backend, "/app/member/getMyFollowList").fields.get("user_logicid"));
        // The server answers with two followed users; the first row's user is L-20031, whose posts
        // openedPosts expects.
        assertEquals(2, users.getAdapter().getItemCount());

        AccountTestKit.layout(users);
        users.getChildAt(0).performClick();
        View posts = openedPosts(a, "L-20031");
        assertEquals(View.VISIBLE, posts.findViewById(R.id.attention_btn).getVisibility());
    }

    @Test
    public void aToggledFollowReloadsTheRowsShown() throws Exception {
        // The backend from setUp is stopped before it is replaced, so only one server runs. The
        // new one answers the NoFollowInteraction path with a status-200 message.
        AccountTestKit.stop(backend);
        backend = AccountTestKit.backend("app/interaction/NoFollowInteraction", "{\"status\":200,\"mes\":\"已取消关注\"}");
        MyAttentionActivity a = Robolectric.buildActivity(MyAttentionActivity.class).setup().visible().get();
        RecyclerView users = a.findViewById(R.id.recycler_view);
        waitFor(() -> users.getAdapter().getItemCount() > 0);
        // The follow-list reply is changed after the first load. The reload after the toggle then
        // returns one user, and the drop from two rows to one shows that the reload happened.
        AccountTestKit.answer("app/member/getMyFollowList", "{\"status\":200,\"mes\":\"成功\",\"list\":[{\"followed_user\":\"L-20045\",\"username\":\"改装小王\"}]}");

        AccountTestKit.layout(users);
        users.getChildAt(0).findViewById(R.id.attention_btn).performClick();
        // The toggle triggers a second follow-list request. Waiting for a count of 2 and then
        // settling lets that reply reach the adapter.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/app/member/getMyFollowList")).count() == 2);
        AccountTestKit.settle();
        // Matching the prefix finds the interaction request whichever endpoint the toggle used. It
        // must name the saved user as follow_user and the row's user as followed_user.
        Backend.Request toggle = backend.requests().stream().filter(r -> r.path.startsWith("/app/interaction/")).findFirst().get();
        assertEquals("U100", toggle.fields.get("follow_user"));
        assertEquals("L-20031", toggle.fields.get("followed_user"));
        AccountTestKit.layout(users);
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("改装小王", AccountTestKit.text(users.getChildAt(0), R.id.username));
    }

    @Test
    public void aFansRowOpensTheirPostsWithoutTheToggle() throws Exception {
        // The fans screen answers with three rows; the second one, clicked below, is user L-30012.
        MyAttentionActivity2 a = Robolectric.buildActivity(MyAttentionActivity2.class).setup().visible().get();
        RecyclerView fans = a.findViewById(R.id.recycler_view);
        waitFor(() -> fans.getAdapter().getItemCount() > 0);
        assertEquals(3, fans.getAdapter().getItemCount());

        AccountTestKit.layout(fans);
        fans.getChildAt(1).performClick();
        View posts = openedPosts(a, "L-30012");
        assertEquals(View.GONE, posts.findViewById(R.id.attention_btn).getVisibility());
    }

    /** The posts fragment now in attention_content, once its list for user has been loaded. */
    private View openedPosts(android.support.v4.app.FragmentActivity a, String user) throws Exception {
        // last returns the most recent request for this path. The test waits for it and settles,
        // so the fragment's adapter holds its two posts before the count check.
        waitFor(() -> AccountTestKit.last(backend, "/community/appMember/getAppMyFollowList_1") != null);
        AccountTestKit.settle();
        assertEquals(user, AccountTestKit.last(backend, "/community/appMember/getAppMyFollowList_1").fields.get("followed_user"));
        // findFragmentById returns whatever fragment currently sits in the container, which must
        // be an AttentionArticleFragment.
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.attention_content);
        assertEquals(AttentionArticleFragment.class, shown.getClass());
        RecyclerView list = shown.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        return shown.getView();
    }
}

/*
 * Shows general headlines as a vertical list of SYVITIX_Ad_Top cards. onCreateView inflates the
 * layout and finds its views in init. It then creates the adapter over the fragment's own article
 * list, shows the progress view, and queues one headlines request for the device locale's country,
 * the "general" category and the key from string resources. Retrofit runs the callback on the
 * Android main thread, so it can change views directly. It either refills the shared list and
 * notifies the adapter, or it hides the progress view and shows a toast. A tap opens
 * SYVITIX_NewsDetailPage with the article in the "article" extra.
 */
package syvitix.bvb.latesthotnews.FragFol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import syvitix.bvb.latesthotnews.AdapterFol.SYVITIX_Ad_Top;
import syvitix.bvb.latesthotnews.InterfaceFol.SYVITIX_OnMyCommonItem;
import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_Article;
import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_TopNewsModel;
import syvitix.bvb.latesthotnews.SYVITIX_MyUtils;
import syvitix.bvb.latesthotnews.SYVITIX_NewsDetailPage;
import syvitix.bvb.latesthotnews.R;
import syvitix.bvb.latesthotnews.api.SYVITIX_ApiClient;
import syvitix.bvb.latesthotnews.api.SYVITIX_ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SYVITIX_GeneralFrag extends Fragment {
    RecyclerView recyclerView;
    /**
     * The adapter reads this same list object, so changes made here show up after a notify call.
     */
    ArrayList<SYVITIX_Article> allarticale = new ArrayList<>();
    SYVITIX_Ad_Top ad_top;
    LinearLayout layprogress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_frag, container, false);
        // recyclerView and layprogress are only set inside init, so this call has to come before
        // the adapter is attached.
        init(view);
        // The fragment instance can outlive its view, so the list is emptied before a fresh
        // adapter is built on it.
        allarticale.clear();
        ad_top = new SYVITIX_Ad_Top(getActivity(), allarticale, new SYVITIX_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int position, Object o) {
                // The adapter only passes SYVITIX_Article values, so the cast holds.
                SYVITIX_Article article = (SYVITIX_Article) o;
                startActivity(new Intent(getActivity(), SYVITIX_NewsDetailPage.class)
                        .putExtra("article", article));
            }

            @Override
            public void OnMyClick2(int position, Object o) {

            }
        });
        recyclerView.setAdapter(ad_top);
        layprogress.setVisibility(View.VISIBLE);
        SYVITIX_ApiInterface apiInterface = SYVITIX_ApiClient.getApiClient().create(SYVITIX_ApiInterface.class);
        String country = getActivity().getResources().getConfiguration().locale.getCountry();
        Log.e("AAA", "Country Code : " + country);
        Call<SYVITIX_TopNewsModel> call = apiInterface.getNews(country, "general", getActivity().getResources().getString(R.string.apikey));
        call.enqueue(new Callback<SYVITIX_TopNewsModel>() {
            @Override
            public void onResponse(Call<SYVITIX_TopNewsModel> call, Response<SYVITIX_TopNewsModel> response) {
                SYVITIX_TopNewsModel newsModel = response.body();
                Log.e("AAA", "Success");
                // Retrofit hands non-2xx replies to onResponse with a null body; the spinner is
                // hidden and a message shown.
                if (newsModel == null) {
                    layprogress.setVisibility(View.GONE);
                    SYVITIX_MyUtils.Toast(getActivity(), "Could not load news");
                    return;
                }
                List<SYVITIX_Article> articles = newsModel.getArticles();
                // The old contents are dropped first, so each reply replaces the list instead of
                // extending it.
                allarticale.clear();
                allarticale.addAll(articles);
                // The adapter has no other way to learn that the shared list changed, so it must
                // be told before the new cards appear.
                ad_top.notifyDataSetChanged();
                layprogress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SYVITIX_TopNewsModel> call, Throwable t) {
                Log.e("AAA", "fail : " + t.getMessage());
                SYVITIX_MyUtils.Toast(getActivity(), "Please Connect Internet");
                layprogress.setVisibility(View.GONE);
            }
        });

        return view;
    }

    private void init(View v) {
        layprogress = v.findViewById(R.id.layprogress);
        recyclerView = v.findViewById(R.id.recyclerView);
        // The list scrolls vertically and is not reversed, so the articles appear in the order the
        // reply gives them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
}

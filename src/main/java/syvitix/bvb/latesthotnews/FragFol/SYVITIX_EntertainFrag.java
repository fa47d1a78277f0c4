/*
 * Shows entertainment headlines as a vertical list of SYVITIX_Ad_Top cards. onCreateView inflates
 * the layout and looks up its views in init. It then builds the adapter over the fragment's own
 * article list, shows the progress view, and queues one headlines request for the device locale's
 * country, the "entertainment" category and the key from string resources. The Retrofit callback
 * refills that shared list and notifies the adapter, or it hides the progress view and shows a
 * toast. Tapping a card opens SYVITIX_NewsDetailPage with the article in the "article" extra.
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

public class SYVITIX_EntertainFrag extends Fragment {
    RecyclerView recyclerView;
    /**
     * This list is handed to the adapter by reference, and the request callback fills this same
     * list.
     */
    ArrayList<SYVITIX_Article> allarticale = new ArrayList<>();
    LinearLayout layprogress;
    SYVITIX_Ad_Top ad_top;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_frag, container, false);
        // init must run first, because it assigns recyclerView and layprogress, which the lines
        // below use.
        init(view);
        // Fields outlive the fragment's view, so a recreated view starts from an empty list
        // instead of showing the earlier articles.
        allarticale.clear();
        ad_top = new SYVITIX_Ad_Top(getActivity(), allarticale, new SYVITIX_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int position, Object o) {
                // The cast holds because the adapter only passes SYVITIX_Article values.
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
        Call<SYVITIX_TopNewsModel> call = apiInterface.getNews(country, "entertainment", getActivity().getResources().getString(R.string.apikey));
        call.enqueue(new Callback<SYVITIX_TopNewsModel>() {
            @Override
            public void onResponse(Call<SYVITIX_TopNewsModel> call, Response<SYVITIX_TopNewsModel> response) {
                SYVITIX_TopNewsModel newsModel = response.body();
                Log.e("AAA", "Success");
                // A reply with no parsed body, such as one with a non-2xx status, arrives here
                // rather than in onFailure. The progress view is hidden and the list stays as it
                // was.
                if (newsModel == null) {
                    layprogress.setVisibility(View.GONE);
                    SYVITIX_MyUtils.Toast(getActivity(), "Could not load news");
                    return;
                }
                List<SYVITIX_Article> articles = newsModel.getArticles();
                // Clearing before addAll replaces whatever the list held instead of appending to
                // it, so a repeated reply leaves no duplicate cards.
                allarticale.clear();
                allarticale.addAll(articles);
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
        // The layout is vertical and not reversed, so the first article in the reply appears at
        // the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
}

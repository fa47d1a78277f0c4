/*
 * Shows a vertical list of technology headlines for the device's country and opens a detail screen
 * when a row is tapped. onCreateView first calls init to find the views, then builds the adapter
 * over the allarticale field and shows the progress layout. It then sends an asynchronous request
 * whose callback refills that same list, notifies the adapter and hides the progress layout. init
 * must run before the adapter is attached, because it assigns recyclerView and layprogress.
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

public class SYVITIX_TechnoFrag extends Fragment {
    RecyclerView recyclerView;
    SYVITIX_Ad_Top ad_top;
    LinearLayout layprogress;
    /**
     * The adapter gets this list object, and the network callback later clears and refills the
     * same object.
     */
    ArrayList<SYVITIX_Article>allarticale=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.top_frag,container,false);
        init(view);
        // The fragment instance can outlive its view, so onCreateView may run again with old
        // articles still in the field.
        allarticale.clear();
        ad_top=new SYVITIX_Ad_Top(getActivity(), allarticale, new SYVITIX_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int pos, Object item) {
                // The cast assumes the adapter passes a SYVITIX_Article as item.
                SYVITIX_Article article=(SYVITIX_Article)item;
                // The tapped article goes to the detail activity as the "article" extra.
                startActivity(new Intent(getActivity(), SYVITIX_NewsDetailPage.class)
                        .putExtra("article",article));
            }

            // The second click is left as a no-op on this screen.
            @Override
            public void OnMyClick2(int pos, Object item) {

            }
        });
        recyclerView.setAdapter(ad_top);
        // Each callback path hides this again: a null body, success and failure.
        layprogress.setVisibility(View.VISIBLE);
        SYVITIX_ApiInterface apiInterface = SYVITIX_ApiClient.getApiClient().create(SYVITIX_ApiInterface.class);
        // Gives the locale's region code, for example "US" for a US English locale, sent as the
        // country query value.
        String countrycode= getActivity().getResources().getConfiguration().locale.getCountry();
        Log.e("AAA","Country Code : "+countrycode);
        // The three-argument overload adds category=technology to the country and apiKey query
        // parameters.
        Call<SYVITIX_TopNewsModel> call = apiInterface.getNews(countrycode,"technology",getActivity().getResources().getString(R.string.apikey));
        // enqueue returns at once, so the view is returned while the request is still in flight.
        call.enqueue(new Callback<SYVITIX_TopNewsModel>() {
            @Override
            public void onResponse(Call<SYVITIX_TopNewsModel> call, Response<SYVITIX_TopNewsModel> response) {
                SYVITIX_TopNewsModel newsModel = response.body();
                // error responses carry no body
                if (newsModel == null) {
                    layprogress.setVisibility(View.GONE);
                    SYVITIX_MyUtils.Toast(getActivity(),"Could not load news");
                    return;
                }
                Log.e("AAA","Success");
                List<SYVITIX_Article> articles = newsModel.getArticles();
                // Clearing first means a repeat response replaces the rows instead of appending to
                // them.
                allarticale.clear();
                allarticale.addAll(articles);
                // The list was changed in place, so the adapter must be told to rebind its rows.
                ad_top.notifyDataSetChanged();
                layprogress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SYVITIX_TopNewsModel> call, Throwable t) {
                Log.e("AAA","fail : "+t.getMessage());
                // The same connectivity message is shown for any thrown error, not only for a
                // missing network.
                SYVITIX_MyUtils.Toast(getActivity(),"Please Connect Internet");
                layprogress.setVisibility(View.GONE);
            }
        });

            return view;
    }

    /**
     * Sets a vertical, non-reversed layout manager, because a RecyclerView shows no rows without
     * one.
     */
    private void init(View view) {
        layprogress = view.findViewById(R.id.layprogress);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}

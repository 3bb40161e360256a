/*
 * Lists cue cards fetched page by page from the remote service into a RecyclerView, and opens the
 * detail screen for a tapped card after an interstitial ad. getCueCard either restarts from page 1
 * (initial load, pull-to-refresh, retry dialogs) or appends the next page when the scroll listener
 * sees the last item come into view. Responses append to arrayList, the list the adapter was built
 * with, and each change is followed by notifyDataSetChanged. The page counter, the loading flag
 * and total_records are shared between the scroll listener and the response callback.
 */
package com.bravarix.ieltscuecard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bravarix.ieltscuecard.ApiCallingUtils.ConnectionCheck;
import com.bravarix.ieltscuecard.ApiCallingUtils.RetrofitConfig;
import com.bravarix.ieltscuecard.ApiCallingUtils.ServiceApi;
import com.bravarix.ieltscuecard.R;
import com.bravarix.ieltscuecard.adapter.CueCardListAdapter;
import com.bravarix.ieltscuecard.databinding.ActivityCuecardListBinding;
import com.bravarix.ieltscuecard.models.CueCardListPojo;
import com.bravarix.ieltscuecard.models.CueCardListPojoItem;
import com.bravarix.ieltscuecard.utils.AdsManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CueCardListActivity extends AppCompatActivity implements CueCardListAdapter.cueCardItemClickListener {

    private ActivityCuecardListBinding binding;
    private Context mContext;
    private ConnectionCheck connectionCheck;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private Retrofit retrofit;
    private Call<CueCardListPojo> cueCardCall;
    private LinearLayoutManager layoutManager;
    private CueCardListAdapter cueCardListAdapter;
    /**
     * page is the 1-based page number sent with each request; the scroll counters are refreshed on
     * every downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount, page = 1;
    /**
     * LIMIT is the page size sent to the service; total_records holds the server total from the
     * last successful response and caps further paging.
     */
    int LIMIT = 10, total_records = 0;
    /**
     * Gate against duplicate page requests: cleared when the end of the list is reached, and set
     * again only after a successful response with a true status.
     */
    private boolean loading = true;
    private ArrayList<CueCardListPojoItem> arrayList = new ArrayList<>();
    private String cat_id = "", cat_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(CueCardListActivity.this, R.layout.activity_cuecard_list);
        initView(binding);
        binding.listToolbar.tvTitle.setText("Cue Card");
        AdsManager.getInstance().loadBanner(binding.adView, mContext);
        getCueCard(true);
        binding.rvCueCardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is enabled only while the first item is fully on screen, so the
                // gesture cannot start in the middle of the list.
                int currentFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();

                if (currentFirstVisible == 0) {
                    binding.swipeLayout.setEnabled(true);
                } else {
                    binding.swipeLayout.setEnabled(false);
                }

                // Paging is checked only on downward scrolls. Example with LIMIT 10 and 25 total:
                // after page 1, first visible 4 plus 6 children reaches 10 of 10 items, so page 2
                // is requested; after page 3 the list holds 25, which is not below 25, so no
                // further request is made.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the size check, so reaching the end of a complete
                            // list also stops further checks until the next successful response.
                            loading = false;
                            if (arrayList.size() < total_records) {
                                page++;
                                getCueCard(false);
                            }
                        }
                    }
                }
            }
        });

    }

    private void initView(final ActivityCuecardListBinding binding) {
        mContext = CueCardListActivity.this;
        connectionCheck = new ConnectionCheck();
        adRequest = new AdRequest.Builder().build();
        setupToolbar();
        binding.rvCueCardList.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(mContext);
        binding.rvCueCardList.setLayoutManager(layoutManager);
        // arrayList, passed here, is the list getCueCard clears and appends to before calling
        // notifyDataSetChanged.
        cueCardListAdapter = new CueCardListAdapter(mContext, arrayList, this);
        binding.rvCueCardList.setAdapter(cueCardListAdapter);
        cueCardListAdapter.notifyDataSetChanged();
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off here, but getCueCard(true) turns it on again until the
                // response arrives.
                binding.swipeLayout.setRefreshing(false);
                page = 1;
                getCueCard(true);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.listToolbar.toolbar);
        binding.listToolbar.toolbar.setTitleTextColor(Color.WHITE);
        binding.listToolbar.tvTitle.setText("Cue Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Log.e("BACK CLICK", "YES");
            super.onBackPressed();
        }
        // Every item, handled or not, reports true, so no further menu handling runs.
        return true;
    }

    private void getCueCard(boolean isFirst) {
        // A first load empties the list, resets to page 1 and uses the swipe spinner; a follow-up
        // page keeps the existing items and shows the bottom progress view instead.
        if (isFirst) {
            binding.swipeLayout.setRefreshing(true);
            binding.progress.setVisibility(View.GONE);
            arrayList.clear();
            cueCardListAdapter.notifyDataSetChanged();
            page = 1;
        } else {
            binding.progress.setVisibility(View.VISIBLE);
            binding.swipeLayout.setRefreshing(false);
        }

        retrofit = RetrofitConfig.getInstance();
        ServiceApi apiService = retrofit.create(ServiceApi.class);

        // Requests the current page of LIMIT items sorted by c.id descending; the first argument
        // is passed empty.
        Call<CueCardListPojo> call = apiService.getCueCard("", String.valueOf(page), String.valueOf(LIMIT), "c.id", "desc");
        // Remembering the latest call lets both callbacks drop results from an older request, for
        // example a page 2 load that returns after the user pulled to refresh.
        cueCardCall = call;
        call.enqueue(new Callback<CueCardListPojo>() {
            @Override
            public void onResponse(Call<CueCardListPojo> call, Response<CueCardListPojo> response) {
                if (call != cueCardCall) return;
                if (binding.swipeLayout.isRefreshing()) {
                    binding.swipeLayout.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    binding.progress.setVisibility(View.GONE);
                    if (response.body().isStatus()) {
                        Log.e("HOME CAT RESPONSE", response.body().toString());
                        // Appends rather than replaces; for first loads the list was already
                        // cleared in getCueCard.
                        arrayList.addAll(response.body().getData());
                        if (arrayList.size() > 0) {
                            binding.layoutNoRecords.setVisibility(View.GONE);
                            binding.rvCueCardList.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutNoRecords.setVisibility(View.VISIBLE);
                            binding.rvCueCardList.setVisibility(View.GONE);
                        }

                        cueCardListAdapter.notifyDataSetChanged();
                        loading = true;
                        // Re-arms paging and records the server total used by the scroll
                        // listener's size check.
                        total_records = response.body().getPagination().getTotal();
                    } else {
                        // A false status changes the view only on page 1, where it shows the empty
                        // state; on later pages the current items stay.
                        if (page == 1) {
                            binding.layoutNoRecords.setVisibility(View.VISIBLE);
                            binding.rvCueCardList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // HTTP error codes go through the same dialog path as network failures.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<CueCardListPojo> call, Throwable t) {
                if (call != cueCardCall) return;
                binding.progress.setVisibility(View.GONE);
                binding.swipeLayout.setRefreshing(false);
                // With no connection the user gets a retry dialog; any other failure, HTTP errors
                // included, is reported as a timeout. Both retries restart from page 1.
                if (!connectionCheck.isNetworkConnected(mContext)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(mContext).setIcon(R.mipmap.ic_launcher).setCancelable(false).setMessage("No Internet Connection...").setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            getCueCard(true);
                        }
                    }).create();
                    // Exceptions from show() are caught and printed, so a failed dialog does not
                    // crash the callback.
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(mContext).setIcon(R.mipmap.ic_launcher).setTitle("Opps...!").setCancelable(false).setMessage("Timeout please try again").setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            page = 1;
                            getCueCard(true);
                        }
                    }).create();
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void cueCardClickListener(final int pos) {
        // The detail screen opens only from the ad listener's onAdsClose callback, using the
        // position captured here.
        AdsManager.getInstance().showInterstitial(new AdsManager.OnShowAdsListener() {
            @Override
            public void onAdsClose() {
                goToActivity(CueCardDetailActivity.class, pos);
            }
        });
    }

    private void goToActivity(Class<?> classTo, int pos) {
        Intent intent = new Intent(mContext, classTo);
        // These keys must match the ones CueCardDetailActivity reads; the answer text is sent as
        // cueCardDesc.
        intent.putExtra("cueCardTitle", arrayList.get(pos).getTitle());
        intent.putExtra("cueCardSubTitle", arrayList.get(pos).getSubtitle());
        intent.putExtra("cueCardDesc", arrayList.get(pos).getAnswer());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}

/*
 * A video-on-demand detail panel that inflates its own layout and shows a title's poster,
 * backdrop, credits, dates, rating, language and description, with play, continue, favorite, lock
 * and back controls. Every click is forwarded to an Action callback set by the host. Some setters
 * fill the fields at once from a local model (setData, setChannelData, setPremimChannelData).
 * setChanData and setXtreamChanData instead set the favorite and lock icons first, then fetch
 * movie details over the network and fill the text fields in setVodChanData when the response
 * arrives. All network work shares one Disposable field. dispatchKeyEvent replaces D-pad focus
 * movement among the title and the buttons, mirroring left and right when CountryUitl.isAr reports
 * an Arabic locale.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.MovieInfoIUD;
import com.calrero.pro.DB.PackageUtil;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.Utils.StringUtils;
import com.github.mmin18.widget.FlexLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * All three constructors chain to the three-argument one, so every construction path runs initView
 * exactly once.
 */
public class VodMovieView extends FrameLayout {

    /**
     * Backdrop image, filled from a fetched MovieInfo backdrop or by the local setters, which size
     * the request to this view's width and height at call time.
     */
    @BindView(R.id.film_bg_im)
    ImageView filmImg;

    /**
     * Poster or thumbnail; most loads use default_vod_icon as a placeholder until the image
     * arrives.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;



    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.director)
    TextView tvDirector;

    @BindView(R.id.lead_vod)
    TextView tvLead;

    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Only ever written through setRating, which adds the label and substitutes "0" for a missing
     * value.
     */
    @BindView(R.id.tv_rating)
    TextView tv_rating;

    @BindView(R.id.introduction)
    TextView tvIntroduction;

    @BindView(R.id.language)
    TextView tvLang;

    @BindView(R.id.subtitle)
    TextView tvSubtitle;

    /**
     * Receives the initial focus in getFocuse, so the panel opens with play highlighted.
     */
    @BindView(R.id.play_button)
    ImageView playButton;
    @BindView(R.id.favorite_button)
    ImageView favoriteButton;
    @BindView(R.id.lock_button)
    ImageView lockButton;

    @BindView(R.id.continue_button)
    ImageView continueButton;

    @BindView(R.id.film_back_bg)
    FlexLayout filmBg;
    /**
     * Stays null until setAction is called; every click handler checks for null, so clicks before
     * then do nothing.
     */
    private Action mAction;


    public VodMovieView(Context context) {
        this(context, null);
    }

    public VodMovieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodMovieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called at the end of initView, after the focus listeners are attached, so focusListener
     * fires and draws the focused background on play.
     */
    private void getFocuse() {

        playButton.setFocusable(true);
        playButton.requestFocus();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout. ButterKnife.bind must come after it, because the @BindView lookups search
        // the inflated hierarchy and the fields would stay null otherwise.
        LayoutInflater.from(getContext()).inflate(R.layout.vod_info_layout, this);
        ButterKnife.bind(this);
        // One shared listener swaps each button's background between the focused and normal
        // shapes.
        playButton.setOnFocusChangeListener(focusListener);
        favoriteButton.setOnFocusChangeListener(focusListener);
        lockButton.setOnFocusChangeListener(focusListener);
        continueButton.setOnFocusChangeListener(focusListener);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAction != null) {
                    mAction.onPlay();
                }
            }
        });

        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAction != null) {
                    mAction.onContinue();
                }
            }
        });

        favoriteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAction != null) {
                    mAction.onFavorite();
                }
            }
        });

        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAction != null) {
                    mAction.onLock();
                }
            }
        });
        // The title can take focus through D-pad up in dispatchKeyEvent, so it gets its own
        // highlight background while focused.
        tvTitle.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTitle.setBackgroundResource(
                            R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(tvTitle, null);
                }
            }
        });

        getFocuse();

    }

    /**
     * Shows the title and poster from the VodChan at once, then picks one of two detail APIs.
     * Entry type "003", or a url argument of "008" or "002", selects the plain variant. Types
     * "005", "009", "010" and "007" select the Datoo variant. The url argument is only compared
     * against these codes. If the entry is null or matches neither group, no request is made and
     * only the title and poster are shown.
     */
    private void requestMovieInfo(VodChan item, String url) {
        // Disposing the earlier request stops a late response for the previous title from
        // overwriting the fields with stale details.
        if (subscription != null) subscription.dispose();
        tvTitle.setText(StringUtils.getTitleDate(item.channelTitle));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_vod_icon);
        Glide.with(getContext()).load(item.channelThumbnails).apply(options).into(ivLogo);

        LXtreamLoginEntry lLXtreamEntry = AccountUtil.getXtreamEntryLXtream();
        String username = SP.get("username_has", "");
        String password = SP.get("password_has", "");
        // Cached credentials are used only when both the user name and the password are non-empty;
        // otherwise the code lookup below runs.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // The first group is tested first. For example, an entry of type "005" passed with url
            // "008" takes the plain variant, not the Datoo one.
            if (lLXtreamEntry != null && (lLXtreamEntry.getType().equals("003") ||
                    url.equals("008") ||
                    url.equals("002"))) {
                requestMovieXtreamInfo(username, password, item);
            } else if (lLXtreamEntry != null &&
                    (
                            (lLXtreamEntry.getType().equals("005") ||
                                    lLXtreamEntry.getType().equals("009")) ||
                                    (lLXtreamEntry.getType().equals("010")) ||
                                    (lLXtreamEntry.getType().equals("007")))
            ) {
                requestMovieXtreamInfoDatoo(username, password, item);
            }
        } else {
            // No cached credentials yet: resolve them from the account code and cache them
            if (lLXtreamEntry != null && (lLXtreamEntry.getType().equals("003") ||
                    url.equals("008") ||
                    url.equals("002"))) {
                // Each request replaces subscription. The previous one is disposed when a new title
                // is requested, and the latest one on detach.
                subscription = ApiManager.getPwdFromCode(lLXtreamEntry.getCode()).subscribe(new Consumer<PwdInfo>() {
                    @Override
                    public void accept(PwdInfo pwdInfo) throws Exception {
                        // Caching the returned name and password under the same keys read above
                        // lets the next call take the cached branch without another lookup.
                        if (pwdInfo != null) {
                            SP.put("password_has", pwdInfo.getCodepass());
                            SP.put("username_has", pwdInfo.getCodename());
                            requestMovieXtreamInfo(pwdInfo.getCodename(), pwdInfo.getCodepass(), item);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup is only logged; the panel keeps the title and poster
                        // already shown.
                        L.i("" + throwable);
                    }
                });
            } else if (lLXtreamEntry != null &&
                    (
                            (lLXtreamEntry.getType().equals("005") ||
                                    lLXtreamEntry.getType().equals("009")) ||
                                    (lLXtreamEntry.getType().equals("010")) ||
                                    (lLXtreamEntry.getType().equals("007")))
            ) {
                subscription = ApiManager.getPwdFromCodeDatoo(lLXtreamEntry.getCode()).subscribe(new Consumer<PwdInfo>() {
                    @Override
                    public void accept(PwdInfo pwdInfo) throws Exception {
                        // Same caching as in the plain branch, so the next call skips the Datoo
                        // lookup.
                        if (pwdInfo != null) {
                            SP.put("password_has", pwdInfo.getCodepass());
                            SP.put("username_has", pwdInfo.getCodename());
                            requestMovieXtreamInfoDatoo(pwdInfo.getCodename(), pwdInfo.getCodepass(), item);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i("" + throwable);
                    }
                });
            }
        }
    }


    /**
     * Requests "get_vod_info" for chan.channelId with the given credentials. On success it loads
     * the backdrop, attaches the channel to the response and fills the text fields. Errors go to
     * errorHandler, which leaves the fields unchanged.
     */
    private void requestMovieXtreamInfo(String username, String password, VodChan chan) {
        subscription = ApiManager.getXtreamSUBMovieInfo(username, password, "get_vod_info", chan.channelId).subscribe(new Consumer<MovieInfo>() {
            @Override
            public void accept(MovieInfo info) throws Exception {
                Glide.with(getContext()).load(info.getInfo().getBackdrop()).into(filmImg);
                info.setVodChan(chan);
                setVodChanData(info);
            }
        }, errorHandler);

    }

    /**
     * Same flow as requestMovieXtreamInfo, but through the Datoo endpoint of ApiManager.
     */
    private void requestMovieXtreamInfoDatoo(String username, String password, VodChan chan) {
        subscription = ApiManager.getXtreamSUBMovieInfoDatoo(username, password, "get_vod_info", chan.channelId).subscribe(new Consumer<MovieInfo>() {
            @Override
            public void accept(MovieInfo info) throws Exception {
                Glide.with(getContext()).load(info.getInfo().getBackdrop()).into(filmImg);
                info.setVodChan(chan);
                setVodChanData(info);
            }
        }, errorHandler);

    }


    /**
     * Passing an explicit error consumer keeps RxJava from treating a failed request as an
     * unhandled error. Failures simply leave the panel as it was.
     */
    Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
        }
    };


    /**
     * The most recent request started by any of the request methods; each one overwrites it, and
     * onDetachedFromWindow disposes it.
     */
    private Disposable subscription;

    /**
     * Uses a different account entry from requestMovieInfo and requests only when its type is
     * "xtream". The request passes that entry's server URL, user name and password. The VodChanIUD
     * is converted with PackageUtil.SubToIUDVodChan before it is attached to the response. For any
     * other entry, only the title and poster are shown.
     */
    private void requestXtreamMovieInfo(VodChanIUD item) {
        tvTitle.setText(StringUtils.getTitleDate(item.channelTitle));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_vod_icon);
        Glide.with(getContext()).load(item.channelThumbnails).apply(options).into(ivLogo);

        LXtreamLoginEntry lXtreamEntry = AccountUtil.getLXtreamEntry();

        if (lXtreamEntry != null && lXtreamEntry.getType().equals("xtream")) {
            subscription = ApiManager.getXtreamMovieInfo(lXtreamEntry.getUrl(), lXtreamEntry.getUserName(), lXtreamEntry.getUserPwd(), "get_vod_info", item.channelId)
                    .subscribe(new Consumer<MovieInfo>() {
                        @Override
                        public void accept(MovieInfo info) throws Exception {
                            Glide.with(getContext()).load(info.getInfo().getBackdrop()).into(filmImg);
                            info.setVodChan(PackageUtil.SubToIUDVodChan(item));
                            setVodChanData(info);
                        }
                    }, errorHandler);
        }
    }

    /**
     * Empty input, null, and the literal string "null" all display as "0". For example,
     * setRating(null) shows the rating label followed by "0", which the setters use to clear the
     * previous title's rating before new data arrives.
     */
    private void setRating(String rating) {
        if (TextUtils.isEmpty(rating) || rating.equals("null")) {
            rating = "0";
        }

        tv_rating.setText(getContext().getString(R.string.rating) + rating);
    }

    /**
     * Prefixes each value with its label string and passes the plot through the same
     * StringUtils.getTitleDate formatting used for titles. Language and subtitle are not touched,
     * so they keep whatever the previous setter wrote.
     */
    private void setVodChanData(MovieInfo info) {
        tvDirector.setText(getContext().getString(R.string.director) + info.info.director);
        tvLead.setText(getContext().getString(R.string.lead) + info.info.cast);
        tvDate.setText(getContext().getString(R.string.release_date) + info.info.releasedate);
        setRating(info.info.rating_kinopoisk);
        tvIntroduction.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(info.info.plot));
    }

    /**
     * Reads only the first element of vodinfo, so the array must hold at least one entry.
     */
    private void setVodChanIUDData(MovieInfoIUD info) {
        tvDirector.setText(getContext().getString(R.string.director) + info.vodinfo[0].director);
        tvLead.setText(getContext().getString(R.string.lead) + info.vodinfo[0].cast);
        tvDate.setText(getContext().getString(R.string.release_date) + info.vodinfo[0].releasedate);
        setRating(info.vodinfo[0].rating_kinopoisk);
        tvIntroduction.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(info.vodinfo[0].plot));
    }

    /**
     * Bound by ButterKnife.bind in initView, unlike the buttons, which get explicit listeners.
     */
    @OnClick(R.id.btnBack)
    public void backClick() {
        if (mAction != null) {
            mAction.onBack();
        }
    }

    /**
     * Tapping the title bar has the same effect as the back button.
     */
    @OnClick(R.id.title_layout)
    public void titleClick() {
        if (mAction != null) {
            mAction.onBack();
        }
    }

    /**
     * Only ACTION_DOWN events are intercepted. Returning true consumes the key, so the framework's
     * own focus search does not run for the handled moves. The focus graph is: down goes title →
     * favorite → play → continue; up goes continue → play → favorite, and lock or favorite →
     * title; left and right move between favorite and lock.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // In the Arabic layout the buttons are mirrored, so right moves from lock to
                // favorite. Otherwise right moves from favorite to lock.
                if (CountryUitl.isAr(getContext())) {

                    if (lockButton.isFocused()) {
                        favoriteButton.setFocusable(true);
                        favoriteButton.requestFocus();
                        return true;
                    }
                } else {

                    if (favoriteButton.isFocused()) {
                        lockButton.setFocusable(true);
                        lockButton.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

                if (CountryUitl.isAr(getContext())) {


                    if (favoriteButton.isFocused()) {
                        lockButton.setFocusable(true);
                        lockButton.requestFocus();
                        return true;
                    }

                } else {

                    if (lockButton.isFocused()) {
                        favoriteButton.setFocusable(true);
                        favoriteButton.requestFocus();
                        return true;
                    }
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from lock or continue is not handled here and falls through to the default
                // focus search.
                if (tvTitle.isFocused()) {
                    favoriteButton.setFocusable(true);
                    favoriteButton.requestFocus();
                    return true;
                }

                if (favoriteButton.isFocused()) {
                    playButton.setFocusable(true);
                    playButton.requestFocus();
                    return true;
                }

                if (playButton.isFocused()) {
                    continueButton.setFocusable(true);
                    continueButton.requestFocus();
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

                // Both top-row buttons move up to the title.
                if (lockButton.isFocused() ||
                        favoriteButton.isFocused()) {
                    tvTitle.setFocusable(true);
                    tvTitle.requestFocus();
                    return true;
                }
                if (playButton.isFocused() ) {
                    favoriteButton.setFocusable(true);
                    favoriteButton.requestFocus();
                    return true;
                }

                if (continueButton.isFocused()) {
                    playButton.setFocusable(true);
                    playButton.requestFocus();
                    return true;
                }

            }
        }

        // Unhandled keys and all key-up events get the default dispatch.
        return super.dispatchKeyEvent(event);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing on detach means a response that arrives after the view is removed no longer
        // updates it.
        if (subscription != null) subscription.dispose();
    }

    /**
     * Shared by the four buttons. It compares the view by identity to decide which button's
     * background to switch between the focused and normal shapes.
     */
    View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v == playButton) {
                    playButton.setBackgroundResource(R.drawable.play_button_focuse_shape);
                } else if (v == favoriteButton) {
                    favoriteButton.setBackgroundResource(R.drawable.play_button_focuse_shape);
                } else if (v == lockButton) {
                    lockButton.setBackgroundResource(R.drawable.play_button_focuse_shape);
                } else if (v == continueButton) {
                    continueButton.setBackgroundResource(R.drawable.play_button_focuse_shape);
                }
            } else {
                if (v == playButton) {
                    playButton.setBackgroundResource(R.drawable.play_button_normal_shape);
                } else if (v == favoriteButton) {
                    favoriteButton.setBackgroundResource(R.drawable.play_button_normal_shape);
                } else if (v == lockButton) {
                    lockButton.setBackgroundResource(R.drawable.play_button_normal_shape);
                } else if (v == continueButton) {
                    continueButton.setBackgroundResource(R.drawable.play_button_normal_shape);
                }
            }
        }
    };

    /**
     * Passing null turns all click callbacks back into no-ops.
     */
    public void setAction(Action action) {
        this.mAction = action;
    }

    /**
     * The movie image serves as both poster and backdrop. The backdrop is cropped from the top to
     * filmImg's width and height read at call time, so the crop matches the view only once it has
     * been laid out. Date and plot are set without their labels, and director, cast, language and
     * subtitle are left unchanged.
     */
    public void setData(MovieInfo mInfo) {

        Glide.with(getContext()).load(mInfo.getInfo().getMovie_image()).into(ivLogo);
        RequestOptions options = RequestOptions.bitmapTransform(new CropTransformation(filmImg.getWidth(), filmImg.getHeight(), CropTransformation.CropType.TOP));
        Glide.with(getContext()).load(mInfo.getInfo().getMovie_image()).apply(options).into(filmImg);
        tvTitle.setText(StringUtils.getTitleDate(mInfo.movieName));
        tvDate.setText(mInfo.info.releasedate);
        setRating(mInfo.info.rating_kinopoisk);
        tvIntroduction.setText(StringUtils.getTitleDate(mInfo.info.plot));


    }

    /**
     * An empty logo returns before anything is drawn, leaving every field from the previous title
     * in place.
     */
    public void setChannelData(final VodChannel mCurrentChannel) {
        String url = mCurrentChannel.getLogo();
        if (TextUtils.isEmpty(url)) return;
        // Logos that are not plain image links are stored encrypted
        if (!url.contains(".jpg") && !url.contains(".png")) {
            // For example, a logo string ending in ".png" is loaded as-is; any other string is
            // decrypted first and the result used as the image address.
            url = AesUtils.DecryptString(url, Config.AES_KEY, Config.AES_KEY);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_vod_icon);
        Glide.with(getContext()).load(url).apply(options).into(ivLogo);

        // The backdrop uses the same image as the poster, resized to filmImg's current size with
        // an optional center crop.
        RequestOptions options1 = new RequestOptions()
                .override(filmImg.getWidth(), filmImg.getHeight())
                .optionalCenterCrop();


        Glide.with(getContext()).load(url).apply(options1).into(filmImg);

        tvTitle.setText(StringUtils.getTitleDate(mCurrentChannel.name));
        // VodChannel supplies no director here, so only the label is shown.
        tvDirector.setText(getContext().getString(R.string.director));
        tvLead.setText(getContext().getString(R.string.lead) + mCurrentChannel.actors);
        tvDate.setText(getContext().getString(R.string.release_date) + mCurrentChannel.datee);
        tvIntroduction.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(mCurrentChannel.desct));
        tvLang.setText(getContext().getString(R.string.lang) + mCurrentChannel.getLang());
        tvSubtitle.setText(getContext().getString(R.string.subtitle) + mCurrentChannel.getSub());

        // The favorite and lock icons come from the channel's own flags; the rating is applied
        // last through setRating.
        setFavoriteButton(mCurrentChannel.isFavorite);
        setLockIcon(mCurrentChannel.isLock);

        setRating(mCurrentChannel.getRate());
    }

    /**
     * Both image addresses are built by prefixing the path returned by DBMgr.getVodLogoUrl to the
     * movie's relative paths. The thumb goes to the poster and the logo goes to the backdrop. The
     * rest mirrors setChannelData.
     */
    public void setPremimChannelData(final C_movie mCurrentChannel) {
        String first = DBMgr.getVodLogoUrl();
        String lastL = mCurrentChannel.getLogo();


        String logo = first + lastL;


        String thumb = DBMgr.getVodLogoUrl()+ mCurrentChannel.getThumb();

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_vod_icon);
        Glide.with(getContext()).load(thumb).apply(options).into(ivLogo);
        mCurrentChannel.toString();
        RequestOptions options1 = new RequestOptions()
                .override(filmImg.getWidth(), filmImg.getHeight())
                .optionalCenterCrop();


        Glide.with(getContext()).load(logo).apply(options1).into(filmImg);

        tvTitle.setText(StringUtils.getTitleDate(mCurrentChannel.getName()));
        tvDirector.setText(getContext().getString(R.string.director));
        tvLead.setText(getContext().getString(R.string.lead) + mCurrentChannel.getActors());
        tvDate.setText(getContext().getString(R.string.release_date) + mCurrentChannel.getDate());
        tvIntroduction.setText(getContext().getString(R.string.introduction) + StringUtils.getTitleDate(mCurrentChannel.getDesc()));
        tvLang.setText(getContext().getString(R.string.lang) + mCurrentChannel.getLang());
        tvSubtitle.setText(getContext().getString(R.string.subtitle) + mCurrentChannel.getSub());

        setFavoriteButton(mCurrentChannel.isFavorite);
        setLockIcon(mCurrentChannel.isLock);

        setRating(mCurrentChannel.getRate());
    }

    /**
     * Clears the rating, sets the icons, then starts the detail request. For channel type
     * "series", favorite and lock are read from the category record returned by DBManager.getCat
     * rather than from the item itself.
     */
    public void setChanData(final VodChan item, String url) {
        setRating(null);
        String info = "setChanData info = " + item.toString();
        Boolean isLock;
        if (item.getChannelType().equals("series")) {
            Cat cat = DBManager.getCat(item.catId, String.valueOf(201L));
            setFavoriteButton(cat.isFavorite);
            isLock = cat.isLock;
        } else {
            setFavoriteButton(item.isFavorite);
            isLock = item.isLock;
        }
        // isLock is a Boolean and is unboxed here for setLockIcon.
        setLockIcon(isLock);
        requestMovieInfo(item, url);

    }

    /**
     * Clears the rating, sets the icons from the item, then fetches details through the "xtream"
     * account path.
     */
    public void setXtreamChanData(VodChanIUD item) {
        setRating(null);
        setFavoriteButton(item.isFavorite);
        setLockIcon(item.isLock);
        requestXtreamMovieInfo(item);
    }

    /**
     * Only resets the rating and icons; no request is made, so the text fields keep their current
     * content.
     */
    public void setChanIUDData(VodChanIUD item) {
        setRating(null);
        setFavoriteButton(item.isFavorite);
        setLockIcon(item.isLock);

    }

    /**
     * Switches between the filled and outline favorite icons and logs the new state.
     */
    public void setFavoriteButton(boolean isFavorite) {

        L.i("current add :" + isFavorite);
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.ic_channel_favorite);
        } else {
            favoriteButton.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * Switches between the locked and unlocked icons.
     */
    public void setLockIcon(boolean isLock) {

        if (isLock) {
            lockButton.setImageResource(R.drawable.ic_channel_lock);
        } else {
            lockButton.setImageResource(R.drawable.lock);
        }
    }

    /**
     * Implemented by the host to react to the panel's controls. onBack is reached from both the
     * back button and the title bar.
     */
    public interface Action {
        void onPlay();

        void onContinue();

        void onBack();

        void onFavorite();

        void onLock();
    }

}

/*
 * Shows the detail screen for one VOD record and turns its buttons into playback, favorite and
 * lock actions. onCreate binds the VodMovieView and calls init. init reads the record parcelable,
 * the vod type string and the account code, then installs an Action whose play, continue, favorite
 * and lock handlers each branch on type and cast the shared cc field to VodChanIUD, VodChannel,
 * VodChan or C_movie. Play and continue start PlayerActivity with name, URL and type extras, and
 * first show a LockPasswordView dialog when the record is locked. Favorite and lock flip a flag
 * and save it through DBManager or DBMgr, and onResume reloads the stored record so the view shows
 * the saved flags.
 */
package com.calrero.pro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.ChannelCallback;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.JsonRootBean;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.QhdBeanData;
import com.calrero.pro.DB.VodChan;
import com.calrero.pro.DB.VodChanIUD;
import com.calrero.pro.DB.VodChannel;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.LockPasswordView;
import com.calrero.pro.widget.VodMovieView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Every handler and onResume call type.equals and cast cc to the class picked for that type, so
 * the launching intent has to supply both extras read in init, and the parcelable's class has to
 * match its type string.
 */
public class FilmDetailActivity extends BaseActivity {

    /**
     * Picks the branch in every handler: "xtream" and "004" each have their own branch, the seven
     * codes 002, 003, 005, 007, 008, 009 and 010 share the VodChan branch, 001 and 011 share the
     * C_movie branch, and any other value falls through and does nothing.
     */
    private String type = null;
    /**
     * Record handed over by the caller and cast per type. The lock and favorite handlers change
     * flags on this in-memory object as well as on the stored copy, while onResume displays the
     * stored copy.
     */
    private ChannelCallback cc = null;
    /**
     * Account code read once at launch; it replaces the token span in vod paths and is embedded in
     * the premium play token built by premimMovieUrl.
     */
    private String code;

    /**
     * Filled by ButterKnife.bind in onCreate, so init, which calls setAction on it, has to run
     * after binding.
     */
    @BindView(R.id.movie_view)
    VodMovieView vmv;

    /**
     * Reads the launch extras into the fields and installs the view's Action; it runs once, from
     * onCreate, after the view is bound.
     */
    private void init() {
        Intent intent = getIntent();
        // The extra keys must match the strings the launching code used; a missing key leaves the
        // field null.
        cc = intent.getParcelableExtra("vod channel parcelable");
        type = intent.getStringExtra("vod type");
        // Taken from the current account entry at launch, so a later account change does not reach
        // this screen until it is opened again.
        code = AccountUtil.getXtreamEntryLXtream().getCode();

        // The handlers below read cc, type and code when a button is pressed, so those fields must
        // be set before setAction, as they are above.
        vmv.setAction(new VodMovieView.Action() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onPlay() {
                L.i("current vod play click");
                // The type strings do not overlap, so at most one branch runs; an unlisted type
                // reaches the final else and returns without action.
                if (type.equals("xtream")) {
                    VodChanIUD vodChanIUD = (VodChanIUD) cc;
                    // A locked record only opens the password dialog here. Playback moves into
                    // onEnter, and the return keeps the direct launch below from running as well.
                    if (vodChanIUD.isLock) {
                        // A themed Dialog whose whole content is the password view; the same
                        // dialog setup appears in each locked branch of this class.
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        // onEnter is the callback the password view fires. It dismisses the dialog
                        // first, then starts the player with the same three extras as the unlocked
                        // path.
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // PlayerActivity receives the title, the stream URL and the type
                                // string under these keys.
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChanIUD.channelTitle);
                                intent.putExtra("current url to player", vodChanIUD.channelUrl);
                                intent.putExtra("current type to player", type);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                        // Without this return, the unlocked launch below would also start the
                        // player without a password.
                        return;
                    }
                    // Unlocked path, reached only when isLock is false.
                    Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                    intent.putExtra("current channel name", vodChanIUD.channelTitle);
                    intent.putExtra("current url to player", vodChanIUD.channelUrl);
                    intent.putExtra("current type to player", type);
                    startActivity(intent);
                } else if (type.equals("004")) {
                    // 004 records carry their title in name and their stream address in ch, unlike
                    // the channelTitle and channelUrl used by the other branches.
                    VodChannel vodChannel = (VodChannel) cc;
                    if (vodChannel.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChannel.name);
                                intent.putExtra("current url to player", vodChannel.ch);
                                intent.putExtra("current type to player", type);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                        return;
                    }
                    Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                    intent.putExtra("current channel name", vodChannel.name);
                    intent.putExtra("current url to player", vodChannel.ch);
                    intent.putExtra("current type to player", type);
                    startActivity(intent);
                } else if (type.equals("003") || type.equals("002") || type.equals("008") ||
                        type.equals("005") || type.equals("009") || type.equals("010") ||
                        type.equals("007")) {
                    // This branch uses if/else instead of an early return; the effect is the same
                    // as in the two branches above.
                    VodChan vodChan = (VodChan) cc;
                    if (vodChan.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChan.channelTitle);
                                intent.putExtra("current url to player", vodChan.channelUrl);
                                intent.putExtra("current type to player", type);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                        intent.putExtra("current channel name", vodChan.channelTitle);
                        intent.putExtra("current url to player", vodChan.channelUrl);
                        intent.putExtra("current type to player", type);
                        startActivity(intent);
                    }
                } else if (type.equals("011") || type.equals("001")) {
                    // Only the id of the passed C_movie is used. The record is fetched again
                    // through DBMgr, so the lock check and the URL rely on the stored state rather
                    // than the parcel.
                    C_movie vodChannelData = (C_movie) cc;
                    vodChannelData.toString();

                    C_movie vodChannel = DBMgr.getVodChannel(vodChannelData.getId());

                    if (vodChannel.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChannel.getName());
                                // The regex matches from an x preceded by a slash, greedily up to
                                // the last x in the path, and replaces that span with code. For
                                // example, ch "/movie/xKEYx/12.mp4" with code "abc" becomes
                                // "/movie/abc/12.mp4", and then the vod base URL from DBMgr is put
                                // in front. Because code is a replaceAll replacement, a $ or a
                                // backslash in it would be read as a group reference or an escape.
                                String url = DBMgr.getVodUrl() + (vodChannel.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code));
                                // For a 001 account, the vod-style URL built above serves only as
                                // the fallback passed to premimMovieUrl, which is returned when no
                                // premium info is cached.
                                if (AccountUtil.getXtreamEntryLXtream().getType().equals("001")) {
                                    url = premimMovieUrl(vodChannel, url);
                                }
                                intent.putExtra("current url to player", url);
                                intent.putExtra("current type to player", type);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                        intent.putExtra("current channel name", vodChannel.getName());
                        // Starts empty. A 001 account without cached premium info gets an empty
                        // URL, and an account type other than 001 or 011 also leaves it empty.
                        String url = "";
                        if (AccountUtil.getXtreamEntryLXtream().getType().equals("001")) {
                            url = premimMovieUrl(vodChannel, url);
                        } else if (AccountUtil.getXtreamEntryLXtream().getType().equals("011")) {
                            // Same substitution as in the locked path, used only when the account
                            // type is 011.
                            url = DBMgr.getVodUrl() + (vodChannel.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code));
                        }
                        intent.putExtra("current url to player", url);
                        intent.putExtra("current type to player", type);
                        startActivity(intent);
                    }

                } else return;
            }

            @Override
            public void onFavorite() {
                // Each branch flips isFavorite and saves it, then sets the button from the saved
                // value so the icon matches storage.
                L.i("current vod favorite click");
                if (type.equals("xtream")) {
                    VodChanIUD vodChanIUD = (VodChanIUD) cc;
                    // The passed record itself is toggled and saved. The new stored flag is
                    // therefore the inverse of the in-memory flag, and repeated clicks stay
                    // consistent because cc keeps the latest value.
                    vodChanIUD.isFavorite = !vodChanIUD.isFavorite;
                    DBManager.saveVodChanIUD(vodChanIUD);
                    vmv.setFavoriteButton(vodChanIUD.isFavorite);
                } else if (type.equals("004")) {
                    VodChannel vodChannel = (VodChannel) cc;
                    vodChannel.isFavorite = !vodChannel.isFavorite;
                    DBManager.saveVodChannel(vodChannel);
                    vmv.setFavoriteButton(vodChannel.isFavorite);
                } else if (type.equals("003") || type.equals("002") || type.equals("008") ||
                        type.equals("005") || type.equals("009") || type.equals("010") ||
                        type.equals("007")) {
                    VodChan vodChan = (VodChan) cc;
                    // Fetched by channelId, so the toggle starts from the stored flag rather than
                    // the parcel's.
                    VodChan channel = DBManager.getVodChan(vodChan.channelId);
                    Boolean isFavorite = false;
                    // For series, the favorite lives on the category: the Cat for the channel's
                    // catId and "201" is toggled instead of the channel. If no such Cat exists,
                    // the click returns with nothing saved and no button update.
                    if (channel.getChannelType().equals("series")) {
                        Cat cat = DBManager.getCat(channel.catId, String.valueOf(201));
                        if (cat == null) return;
                        cat.isFavorite = !cat.isFavorite;
                        DBManager.saveCat(cat);
                        isFavorite = cat.isFavorite;
                    } else {
                        channel.isFavorite = !channel.isFavorite;
                        DBManager.saveVodChan(channel);
                        isFavorite = channel.isFavorite;
                    }

                    // isFavorite holds whichever flag was just saved, the category's or the
                    // channel's.
                    vmv.setFavoriteButton(isFavorite);

                } else if (type.equals("011") || type.equals("001")) {
                    // Unlike play and lock, favorite toggles the passed C_movie directly instead
                    // of a freshly fetched copy.
                    C_movie vodChannel = (C_movie) cc;
                    vodChannel.isFavorite = !vodChannel.isFavorite;
                    DBMgr.saveVodChannel(vodChannel);
                    vmv.setFavoriteButton(vodChannel.isFavorite);
                } else return;
            }

            // Mirrors onPlay but asks the player to resume. Every branch except xtream adds
            // current_continue set to true, and the C_movie branch also passes current_id.
            @Override
            public void onContinue() {
                L.i("current vod play click");
                // The xtream branch sends exactly the same extras as onPlay, without the continue
                // flag.
                if (type.equals("xtream")) {
                    VodChanIUD vodChanIUD = (VodChanIUD) cc;
                    if (vodChanIUD.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChanIUD.channelTitle);
                                intent.putExtra("current url to player", vodChanIUD.channelUrl);
                                intent.putExtra("current type to player", type);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                        return;
                    }
                    Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                    intent.putExtra("current channel name", vodChanIUD.channelTitle);
                    intent.putExtra("current url to player", vodChanIUD.channelUrl);
                    intent.putExtra("current type to player", type);
                    startActivity(intent);
                } else if (type.equals("004")) {
                    VodChannel vodChannel = (VodChannel) cc;
                    // The lock flow matches onPlay; the only difference is the extra
                    // current_continue flag in both launches.
                    if (vodChannel.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChannel.name);
                                intent.putExtra("current url to player", vodChannel.ch);
                                intent.putExtra("current type to player", type);
                                // The resume flag is added inside onEnter as well, so the locked
                                // and unlocked paths open the player in the same way.
                                intent.putExtra("current_continue", true);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                        return;
                    }
                    Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                    intent.putExtra("current channel name", vodChannel.name);
                    intent.putExtra("current url to player", vodChannel.ch);
                    intent.putExtra("current type to player", type);
                    intent.putExtra("current_continue", true);
                    startActivity(intent);
                } else if (type.equals("003") || type.equals("002") || type.equals("008") ||
                        type.equals("005") || type.equals("009") || type.equals("010") ||
                        type.equals("007")) {
                    VodChan vodChan = (VodChan) cc;
                    if (vodChan.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChan.channelTitle);
                                intent.putExtra("current url to player", vodChan.channelUrl);
                                intent.putExtra("current type to player", type);
                                intent.putExtra("current_continue", true);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                        vodChan.toString();
                        intent.putExtra("current channel name", vodChan.channelTitle);
                        intent.putExtra("current url to player", vodChan.channelUrl);
                        intent.putExtra("current type to player", type);
                        intent.putExtra("current_continue", true);
                        startActivity(intent);
                    }
                } else if (type.equals("011") || type.equals("001")) {
                    C_movie vodChannelData = (C_movie) cc;
                    vodChannelData.toString();

                    // Re-read by id, as in onPlay, so isLock reflects the stored state.
                    C_movie vodChannel = DBMgr.getVodChannel(vodChannelData.getId());

                    if (vodChannel.isLock) {
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                                intent.putExtra("current channel name", vodChannel.getName());
                                // Unlike onPlay's locked path, this one builds the URL exactly
                                // like the unlocked path: it starts empty and picks premium or vod
                                // form by account type.
                                String url = "";
                                if (AccountUtil.getXtreamEntryLXtream().getType().equals("001")) {
                                    url = premimMovieUrl(vodChannel, url);
                                } else if (AccountUtil.getXtreamEntryLXtream().getType().equals("011")) {
                                    url = DBMgr.getVodUrl() + (vodChannel.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code));
                                }
                                intent.putExtra("current url to player", url);
                                intent.putExtra("current type to player", type);
                                // The record id goes with the continue flag, so the player gets
                                // the id together with the request to resume.
                                intent.putExtra("current_id", vodChannel.getId());
                                intent.putExtra("current_continue", true);
                                startActivity(intent);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        Intent intent = new Intent(FilmDetailActivity.this, PlayerActivity.class);
                        intent.putExtra("current channel name", vodChannel.getName());
                        String url = "";
                        if (AccountUtil.getXtreamEntryLXtream().getType().equals("001")) {
                            url = premimMovieUrl(vodChannel, url);
                        } else if (AccountUtil.getXtreamEntryLXtream().getType().equals("011")) {
                            url = DBMgr.getVodUrl() + (vodChannel.getCh().replaceAll("(?<=/)x(.*)(?<=x)", code));
                        }
                        intent.putExtra("current url to player", url);
                        intent.putExtra("current type to player", type);
                        intent.putExtra("current_id", vodChannel.getId());
                        intent.putExtra("current_continue", true);
                        startActivity(intent);
                    }

                } else return;
            }

            // Flips the lock flag. Clearing a lock (stored flag true) first requires the password
            // dialog, while locking an unlocked record happens at once; the icon is set from the
            // saved value.
            @Override
            public void onLock() {
                // The stored record is fetched by title, and the decision to ask for the password
                // is based on its flag, not on the parcel's flag.
                if (type.equals("xtream")) {
                    // final channel that be clicked.
                    VodChanIUD vodChannel = (VodChanIUD) cc;
                    // get database current channel.
                    VodChanIUD channel = DBManager.getVodChanIUD(vodChannel.channelTitle);
                    // judge the channel whether is locked.
                    if (channel.isLock) {
                        // Shown only when unlocking; the toggle and save wait until onEnter fires.
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // Both copies get the same new value, so the in-memory record and
                                // storage stay in step for later clicks and for onResume.
                                vodChannel.isLock = !vodChannel.isLock;
                                channel.isLock = vodChannel.isLock;
                                DBManager.saveVodChanIUD(channel);
                                vmv.setLockIcon(channel.isLock);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        // The chained assignment flips the parcel's flag and then copies the
                        // result into the stored record before saving.
                        channel.isLock = vodChannel.isLock = !vodChannel.isLock;
                        DBManager.saveVodChanIUD(channel);
                        vmv.setLockIcon(channel.isLock);
                    }
                } else if (type.equals("004")) {
                    // final channel that be clicked.
                    VodChannel vodChannel = (VodChannel) cc;
                    // get database current channel.
                    VodChannel channel = DBManager.getVodChannel(vodChannel.ch);
                    // judge the channel whether is locked.
                    if (channel.isLock) {
                        // The 004 record is looked up by its ch address; otherwise the flow is the
                        // same as the xtream branch.
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // As above, the parcel's flag is flipped and then mirrored into
                                // the stored record before saving.
                                vodChannel.isLock = !vodChannel.isLock;
                                channel.isLock = vodChannel.isLock;
                                DBManager.saveVodChannel(channel);
                                vmv.setLockIcon(channel.isLock);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        // Locking an unlocked 004 record needs no password and is saved right
                        // away.
                        channel.isLock = vodChannel.isLock = !vodChannel.isLock;
                        DBManager.saveVodChannel(channel);
                        vmv.setLockIcon(channel.isLock);
                    }
                } else if (type.equals("003") || type.equals("002") || type.equals("008") ||
                        type.equals("005") || type.equals("009") || type.equals("010") ||
                        type.equals("007")) {
                    // final channel that be clicked.
                    VodChan vodChan = (VodChan) cc;
                    // get database current channel.
                    VodChan channel = DBManager.getVodChan(vodChan.channelId);
                    // judge the channel whether is locked.
                    if (channel.isLock) {
                        // The dialog opens when the stored channel is locked, even for a series,
                        // whose lock toggle below acts on the category.
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // For a series, the Cat found by catId and "201" is toggled and
                                // saved, and the icon follows the category. vodChan's own flag is
                                // flipped only in memory, and the stored channel is not saved.
                                if (channel.getChannelType().equals("series")) {
                                    vodChan.isLock = !vodChan.isLock;
                                    Cat cat = DBManager.getCat(channel.catId, String.valueOf(201));
                                    // If no Cat exists, the dialog is already dismissed and
                                    // vodChan already flipped, but nothing is saved and the icon
                                    // stays as it was.
                                    if (cat == null) return;
                                    cat.isLock = !cat.isLock;
                                    DBManager.saveCat(cat);
                                    vmv.setLockIcon(cat.isLock);
                                } else {
                                    vodChan.isLock = !vodChan.isLock;
                                    channel.isLock = vodChan.isLock;
                                    DBManager.saveVodChan(channel);
                                    vmv.setLockIcon(channel.isLock);
                                }
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        // Unlocked path: the same series rule applies, without a password.
                        if (channel.getChannelType().equals("series")) {
                            vodChan.isLock = !vodChan.isLock;
                            Cat cat = DBManager.getCat(channel.catId, String.valueOf(201));
                            if (cat == null) return;
                            cat.isLock = !cat.isLock;
                            DBManager.saveCat(cat);
                            vmv.setLockIcon(cat.isLock);
                        } else {
                            // A non-series channel gets the same new flag in memory and in
                            // storage, then the icon is updated from it.
                            channel.isLock = vodChan.isLock = !vodChan.isLock;
                            DBManager.saveVodChan(channel);
                            vmv.setLockIcon(channel.isLock);
                        }
                    }
                } else if (type.equals("011") || type.equals("001")) {

                    // final channel that be clicked.
                    C_movie vodChannel = (C_movie) cc;
                    // get database current channel.
                    C_movie channel = DBMgr.getVodChannel(vodChannel.getId());
                    // judge the channel whether is locked.
                    if (channel.isLock) {
                        // C_movie records are fetched by id through DBMgr rather than DBManager;
                        // otherwise the dialog flow matches the other branches.
                        final Dialog dialog = new Dialog(FilmDetailActivity.this, R.style.DialogTheme);
                        LockPasswordView lpv = new LockPasswordView(FilmDetailActivity.this);
                        dialog.setContentView(lpv);
                        dialog.show();
                        LockPasswordView.Action action = new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // Flips the parcel and copies the result to the stored record, so
                                // both agree after the save.
                                vodChannel.isLock = !vodChannel.isLock;
                                channel.isLock = vodChannel.isLock;
                                DBMgr.saveVodChannel(channel);
                                vmv.setLockIcon(channel.isLock);
                            }
                        };
                        lpv.setAction(action);
                    } else {
                        // Locking an unlocked C_movie is saved at once, without the password.
                        channel.isLock = vodChannel.isLock = !vodChannel.isLock;
                        DBMgr.saveVodChannel(channel);
                        vmv.setLockIcon(channel.isLock);
                    }

                } else return;
            }
        });

    }

    /**
     * The play URL a "001" account needs for a premium movie, or fallback when no premium VOD info
     * is cached. The info is cached as JSON in SP; only the first entry of its data list is used:
     * its sk and si are passed as the encryption parameters, and its sh is the URL prefix.
     */
    private String premimMovieUrl(C_movie vodChannel, String fallback) {
        // Cached premium info, stored as a JSON string under this SP key.
        String premimVodMovInfo = SP.get("premim_vod_mov_info");
        JsonRootBean<List<QhdBeanData>> bean = null;
        // An empty or absent string skips parsing and leaves bean null, which returns the fallback
        // below.
        if (!TextUtils.isEmpty(premimVodMovInfo)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic type JsonRootBean<List<QhdBeanData>>, so Gson builds
            // typed QhdBeanData entries instead of plain maps.
            bean = gson.fromJson(premimVodMovInfo, new TypeToken<JsonRootBean<List<QhdBeanData>>>() {
            }.getType());
        }
        // Also covers JSON that Gson parses to null.
        if (bean == null) {
            return fallback;
        }
        // Plain token of id, code, a random number and the entry's ip, joined by dashes. The
        // number ranges from 1000 to 9999 (0 gives 1000, values just below 1 give 9999), so it
        // always has four digits; for example id 42, code "abc" and 5371 give
        // "42-abc-5371-qhdtvandrod-<ip>". This assumes the data list has at least one entry,
        // because get(0) is called unchecked.
        String content = vodChannel.getId() + "-" + code + "-" + ((int) (Math.random() * 9000 + 1000)) +
                "-qhdtvandrod-" + bean.getData().get(0).getIp();
        // The token is encrypted with the sk and si values from the same first entry.
        String crypt = AesUtils.encryptPlay(content, bean.getData().get(0).getSk(), bean.getData().get(0).getSi());
        // The encrypted token is appended directly to the entry's sh prefix, with no separator
        // added here.
        return bean.getData().get(0).getSh() + crypt;
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind can find movie_view, and init
     * needs the bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_detail);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, for example from
     * PlayerActivity or after a dialog. Each time it fetches the stored record so the view shows
     * the current lock and favorite flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        L.i("current channel type :" + type);
        if (type.equals("xtream")) {
            VodChanIUD vodChan = (VodChanIUD) cc;
            // The lookup keys match those used by the handlers: title for xtream, ch for 004,
            // channelId for VodChan and id for C_movie.
            VodChanIUD channel = DBManager.getVodChanIUD(vodChan.channelTitle);
            vmv.setXtreamChanData(channel);
        } else if (type.equals("004")) {
            VodChannel vodChan = (VodChannel) cc;
            VodChannel channel = DBManager.getVodChannel(vodChan.ch);
            vmv.setChannelData(channel);
        } else if (type.equals("003") || type.equals("002") || type.equals("008") ||
                type.equals("005") || type.equals("009") || type.equals("010") ||
                type.equals("007")) {
            VodChan vodChan = (VodChan) cc;
            VodChan channel = DBManager.getVodChan(vodChan.channelId);
            // Logs the parcel's favorite flag, which can differ from the stored one passed to the
            // view below.
            L.i("current channel type fa :" + vodChan.isFavorite);
            // Only this setter also receives the type string; the other branches each have their
            // own setter.
            vmv.setChanData(channel, type);
        } else if (type.equals("011") || type.equals("001")) {
            C_movie vodChan = (C_movie) cc;
            C_movie channel = DBMgr.getVodChannel(vodChan.getId());
            // Covers both 001 and 011; an unlisted type leaves the view without data.
            vmv.setPremimChannelData(channel);
        }
    }
}

package app.util;

import com.cylanix.b2c.android.models.Entries;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.Links;
import com.cylanix.b2c.android.models.Type;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.article.ArticleIdUtils;

/**
 * This class helps to execute methods in order communicate with the API
 */
public final class ApiHelper {
    public static final ApiHelper INSTANCE = new ApiHelper();
    public static final Regex EMAIL_REGEX = new Regex("^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");

    /**
     * Finds the first Purchase which state isn't equal to 4
     *
     * @param purchasesList A {@link List<Purchase>} from Purchase
     * @return The first Purchase which state isn't equal to 4
     */
    public static Purchase findFirstNonPendingPurchase(@NotNull List<? extends Purchase> purchasesList) {
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        for (Object obj : purchasesList) {
            Purchase purchase = ((Purchase) obj);
            // A purchase without purchaseState counts as purchased, so it is returned.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                return (Purchase) obj;
            }
        }
        return null;
    }

    /**
     * Returns the number of '=' characters in the value that withoutQueryInArticleId returns
     * for the specified String, or zero if the specified String is null.
     *
     * @param articleId The string in order to count the number of '=' characters
     * @return The number of '=' characters
     */
    public static int countEqualsSigns(@Nullable final String articleId) {
        CharSequence sequence = articleId == null ? "" : ArticleIdUtils.withoutQueryInArticleId(articleId);
        int counter = 0;

        for (int i = 0; i < sequence.length(); i++) {
            if (Intrinsics.areEqual(String.valueOf(sequence.charAt(i)), "=")) {
                counter++;
            }
        }

        return counter;
    }

    /**
     * Finds a thumbnail link for the specified {@link Hit}
     *
     * @param hit A {@link Hit}
     * @return The thumbnail link for the specified {@link Hit}
     */
    @Nullable
    public static Links findThumbnailLink(@NotNull Hit hit) {
        Intrinsics.checkNotNullParameter(hit, "hit");
        List<Entries> entries = hit.getEntries();
        Links thumbnail = null;

        if (entries != null) {
            List<Entries> thumbnailIndex = entries.size() > 1 ? entries : null;

            if (thumbnailIndex != null) {
                Entries entries1 = thumbnailIndex.get(1);
                if (entries1 != null) {
                    List<Links> imageLinks = entries1.getLinks();
                    if (imageLinks != null) {
                        for (Object imageAlternate : imageLinks) {
                            Links links = ((Links) imageAlternate);
                            if (Intrinsics.areEqual(links.getRel(), "other-alternate") && Intrinsics.areEqual(links.getBlock(), "750x372")) {
                                thumbnail = (Links) imageAlternate;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (thumbnail == null) {
            List<Entries> entries1 = hit.getEntries();
            if (entries1 != null) {
                if (entries1.size() > 1?true : false) {
                    } else {
                    entries1 = null;
                }
                if (entries1 != null) {
                    Entries secondEntry = entries1.get(1);
                    if (secondEntry != null) {
                        List<Links> imageJpeg = secondEntry.getLinks();

                        if (imageJpeg != null) {
                            for (Object link : imageJpeg) {
                                if (Intrinsics.areEqual(((Links) link).getType(), "image/jpeg")) {
                                    thumbnail = (Links) link;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return thumbnail;
    }

    /**
     * Checks if a {@link org.json.JSONObject} contains an error with a code
     *
     * @param jsonObject A {@link org.json.JSONObject}
     * @param codeValue The error code the error must have; null or empty accepts any code
     */
    public static boolean hasErrorCode(@NotNull JSONObject jsonObject, @Nullable String codeValue) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");

        boolean hasErrorCode = false;

        try {
            // Without a non-empty error object that has a code the answer is false.
            if (!jsonObject.has("error") || jsonObject.isNull("error") || jsonObject.getJSONObject("error")
                    .length() <= 0 || !jsonObject.getJSONObject("error").has("code")) {
                return hasErrorCode;
            }
            // A null or empty codeValue accepts any code; otherwise the code must equal it.
            if (codeValue != null && codeValue.length() != 0
                    && !Intrinsics.areEqual(jsonObject.getJSONObject("error").getString("code"), codeValue)) {
                return hasErrorCode;
            }
            hasErrorCode = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hasErrorCode;
    }

    /**
     * Checks if a {@link org.json.JSONObject} has a subscription object
     *
     * @param jsonObject A {@link org.json.JSONObject}
     * @return True or false
     */
    public static boolean hasSubscription(@NotNull JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");

        try {
            if (jsonObject.has("data") && jsonObject.getJSONObject("data").length() > 0 && jsonObject.getJSONObject("data").has("subscription") && !jsonObject.getJSONObject("data").isNull("subscription")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks if the specified e-mail is valid
     *
     * @param email The string with the e-mail that is going to be checked
     * @return True or false
     */
    public static boolean isValidEmail(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return EMAIL_REGEX.matches(email);
    }

    /**
     * Checks if the specified password is valid
     *
     * @param password The string with the password that is going to be checked
     * @return True or false
     */
    public static boolean isValidPassword(@NotNull String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // Length is the only rule, so "12345678" passes and "1234567" fails.
        return password.length() >= 8;
    }

    /**
     * Transforms the specified json string into {@link Hit}
     *
     * @param json The string with the json to transform
     * @return The specified json string into {@link Hit}
     */
    @NotNull
    public static Hit parseHit(@NotNull String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Hit hit = new Hit();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Hit hitObj = new Gson().fromJson(jsonObject.getString("data"), Hit.class);
            Intrinsics.checkNotNullExpressionValue(hitObj, "Gson().fromJson(jsonObje\u2026\"data\"), Hit::class.java)");
            hit = hitObj;

            if (hit.getId() == null) {
                // A hit without an id takes the first of its entries' non-null ids. When entries is
                // null the id stays null.
                List<Entries> entries = hit.getEntries();
                String IDs = null;
                List<String> ids;

                if (entries == null) {
                    ids = null;
                } else {
                    ArrayList idList = new ArrayList();
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        String id = ((Entries) iterator.next()).getId();
                        if (id != null) {
                            idList.add(id);
                        }
                    }
                    ids = idList;
                }

                if (ids != null) {
                    IDs = (String) CollectionsKt.firstOrNull(ids);
                }
                hit.setId(IDs);
            }

            String id = hit.getId();
            // bravoVo is false whenever the hit has no id.
            hit.setBravoVo(id != null ? StringsKt.startsWith(id, "agi:agiselection", false) : false);

            List<Entries> entries = hit.getEntries();
            Type type = null;
            List<Type> types;

            if (entries == null) {
                types = null;
            } else {
                ArrayList typeList = new ArrayList();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Type next = ((Entries) iterator.next()).getType();

                    if (next != null) {
                        typeList.add(next);
                    }
                }
                types = typeList;
            }

            if (types != null) {
                type = (Type) CollectionsKt.firstOrNull(types);
            }

            // Type names are compared exactly, so "video" or "Podcast" set neither flag. With no
            // type, both flags are false.
            hit.setVideo(Intrinsics.areEqual(type == null ? null : type.getType(), "Video"));
            hit.setPodcast(Intrinsics.areEqual(type == null ? null : type.getType(), "podcast"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hit;
    }
}

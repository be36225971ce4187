/*
 * Parses a server JSON response into one LotteryDetail and posts it to the activity's UI thread in
 * a Runnable, together with the listener. onSuccess first fetches the required "data" object and
 * its sections. It then fills the top-level fields and builds Entry items from "attr", five Odds
 * from "five_ge" and three MenuNode lists from "paipan", "dayun" and "flowingYear", each with an
 * extra node at position 0. It also builds joined strings from the wx arrays and four pillar nodes
 * from "shengchen". Every key except "wx_lack" is read with the throwing get* methods, so one
 * missing or mistyped key aborts the whole parse, and the JSONException is posted instead.
 * onFailure forwards a plain message the same way, and both callbacks do nothing unless the
 * activity and listener are non-null.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import java.util.ArrayList;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.DesResultCallback;
import app.model.LotteryDetail;
import app.model.MenuNode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond its two final fields. The activity serves both as the source of resource
 * strings and as the thread target for every posted result.
 */
public final class BaziResultParser implements ApiCallback {
    /**
     * Supplies the localized header, prefix and separator strings through getString and posts each
     * result with runOnUiThread. When it is null, both callbacks return without doing anything.
     */
    public final Activity activity;
    /**
     * Passed into each posted Runnable, whether the Runnable carries the finished model, the
     * JSONException or the failure message.
     */
    public final ResultCallback listener;

    /**
     * Stores both references as given, without checks. A null for either one makes this parser
     * ignore both callbacks rather than fail.
     */
    public BaziResultParser(Activity activity2, DesResultCallback desResultCallback) {
        this.activity = activity2;
        this.listener = desResultCallback;
    }

    /**
     * Builds the whole LotteryDetail before posting anything, so the listener gets either a
     * complete model or a single JSONException, never a partial result. Parsing runs on the
     * calling thread; only delivery moves to the UI thread.
     */
    @Override // ApiCallback
    public final void onSuccess(JSONObject jSONObj) {
        // Checked once. With either field null, the response is dropped and no callback is posted.
        if (this.activity != null && this.listener != null) {
            try {
                // All required sections are fetched with throwing getters before any model object
                // exists. A response that lacks any one of them fails at this point.
                JSONObject optJSONObj = jSONObj.getJSONObject("data");
                JSONArray optJSONArray = optJSONObj.getJSONArray("attr");
                JSONObject optionJSON = optJSONObj.getJSONObject("five_ge");
                JSONObject optJSONObj2 = optJSONObj.getJSONObject("sabcai");
                JSONObject optJSONObj3 = optionJSON.getJSONObject("tian");
                JSONObject optionJSON2 = optionJSON.getJSONObject("ren");
                JSONObject optionJSON3 = optionJSON.getJSONObject("di");
                JSONObject optionJSON4 = optionJSON.getJSONObject("zong");
                JSONObject optionJSON5 = optionJSON.getJSONObject("wai");
                JSONArray optJSONArray2 = optJSONObj.getJSONArray("paipan");
                JSONArray optJSONArray3 = optJSONObj.getJSONArray("dayun");
                JSONArray optJSONArray4 = optJSONObj.getJSONArray("flowingYear");
                JSONArray optJSONArray5 = optJSONObj.getJSONArray("energy_index");
                JSONArray optJSONArray6 = optJSONObj.getJSONArray("wx_avoid");
                JSONArray optJSONArray7 = optJSONObj.getJSONArray("wx_need");
                // Stays null unless the optional "wx_lack" array is read successfully below. Later
                // code treats null the same as an empty array.
                JSONArray optJSONArray8 = null;
                JSONObject optionJSON6 = optJSONObj.getJSONObject("riyuan");
                JSONObject optionJSON7 = optJSONObj.getJSONObject("shengchen");
                // Root model that every later step attaches to. It leaves this method only through
                // the final post.
                LotteryDetail element12 = new LotteryDetail();
                element12.setSurname(optJSONObj.getString("surname"));
                element12.setName(optJSONObj.getString("name"));
                element12.setDescription(optJSONObj.getString("full_name"));
                element12.setCode(optJSONObj.getString("score"));
                element12.setSuffix(optJSONObj.getString("level"));
                optJSONObj.getString("star");
                // getBoolean and getInt follow org.json coercion, so "true" or a numeric string is
                // accepted. Any other type throws and aborts the parse.
                element12.setHot(optJSONObj.getBoolean("like_status"));
                element12.setDone(optJSONObj.getBoolean("collection_status"));
                element12.setBirthday(optJSONObj.getString("birthday"));
                element12.setGender(optJSONObj.getInt("gender"));
                element12.setZodiac(optJSONObj.getString("animal"));
                element12.setCategory(optJSONObj.getString("animal_info"));
                element12.setTip(optJSONObj.getString("lunar"));
                element12.setFootnote(optJSONObj.getString("lunar_birthday"));
                element12.setPeriod(optJSONObj.getString("lunar_date"));
                element12.setTitle(optJSONObj.getString("prosody_evaluate"));
                element12.setRemark(optJSONObj.getString("structure_evaluate"));
                optJSONObj.getString("lunar");
                optJSONObj.getString("lunar_birthday");
                optJSONObj.getString("lunar_date");
                // "wx_lack" is optional
                try {
                    // Only JSONException is caught, so a missing key and a non-array value both
                    // leave optJSONArray8 null and later give an empty label.
                    optJSONArray8 = optJSONObj.getJSONArray("wx_lack");
                } catch (JSONException unused) {
                }
                // Creates one Entry per "attr" item, in array order. An empty array gives an empty
                // list, not null.
                ArrayList<LotteryDetail.Entry> elements = new ArrayList<>();
                for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                    JSONObject optJSONObj4 = optJSONArray.getJSONObject(i4);
                    LotteryDetail.Entry element2 = new LotteryDetail.Entry();
                    element2.setCharacter(optJSONObj4.getString("zi"));
                    element2.setSymbol(optJSONObj4.getString("pinyin"));
                    element2.setElement(optJSONObj4.getString("five_elements"));
                    element2.setYear(optJSONObj4.getString("info"));
                    element2.setDay(optJSONObj4.getString("surname_stroke"));
                    element2.setMonth(optJSONObj4.getString("simplified_stroke"));
                    element2.setExtra(optJSONObj4.getString("prosody"));
                    element2.setRemark(optJSONObj4.getString("structure"));
                    elements.add(element2);
                }
                element12.setEntries(elements);
                // Each of the five Odds is filled by the same steps from its own grid object. Its
                // tip joins every "panci" item and adds a newline after each: ["a","b"] gives
                // "a\nb\n", and an empty array gives "".
                LotteryDetail.Odds element4 = new LotteryDetail.Odds();
                element4.setCount(optJSONObj3.getInt("num"));
                element4.setText(optJSONObj3.getString("ci"));
                element4.setKind(optJSONObj3.getString("type"));
                element4.setNote(optJSONObj3.getString("cijie"));
                optJSONObj3.getString("five_elements");
                JSONArray jSONArray2 = optJSONObj3.getJSONArray("panci");
                String strTip = "";
                // Uses get rather than getString, so non-string items are appended in their
                // toString form.
                for (int listIndex = 0; listIndex < jSONArray2.length(); listIndex++) {
                    strTip = strTip + jSONArray2.get(listIndex) + "\n";
                }
                element4.setTip(strTip);
                LotteryDetail.Odds element3 = new LotteryDetail.Odds();
                element3.setCount(optionJSON2.getInt("num"));
                element3.setText(optionJSON2.getString("ci"));
                element3.setKind(optionJSON2.getString("type"));
                element3.setNote(optionJSON2.getString("cijie"));
                optionJSON2.getString("five_elements");
                JSONArray jSONArray3 = optionJSON2.getJSONArray("panci");
                String strTip1 = "";
                for (int i6 = 0; i6 < jSONArray3.length(); i6++) {
                    strTip1 = strTip1 + jSONArray3.get(i6) + "\n";
                }
                element3.setTip(strTip1);
                LotteryDetail.Odds element5 = new LotteryDetail.Odds();
                element5.setCount(optionJSON3.getInt("num"));
                element5.setText(optionJSON3.getString("ci"));
                element5.setKind(optionJSON3.getString("type"));
                element5.setNote(optionJSON3.getString("cijie"));
                optionJSON3.getString("five_elements");
                JSONArray jSONArray4 = optionJSON3.getJSONArray("panci");
                String strTip4 = "";
                for (int i7 = 0; i7 < jSONArray4.length(); i7++) {
                    strTip4 = strTip4 + jSONArray4.get(i7) + "\n";
                }
                element5.setTip(strTip4);
                LotteryDetail.Odds element6 = new LotteryDetail.Odds();
                element6.setCount(optionJSON4.getInt("num"));
                element6.setText(optionJSON4.getString("ci"));
                element6.setKind(optionJSON4.getString("type"));
                element6.setNote(optionJSON4.getString("cijie"));
                optionJSON4.getString("five_elements");
                JSONArray jSONArray5 = optionJSON4.getJSONArray("panci");
                String strTip2 = "";
                for (int i8 = 0; i8 < jSONArray5.length(); i8++) {
                    strTip2 = strTip2 + jSONArray5.get(i8) + "\n";
                }
                element6.setTip(strTip2);
                LotteryDetail.Odds element7 = new LotteryDetail.Odds();
                element7.setCount(optionJSON5.getInt("num"));
                element7.setText(optionJSON5.getString("ci"));
                element7.setKind(optionJSON5.getString("type"));
                element7.setNote(optionJSON5.getString("cijie"));
                optionJSON5.getString("five_elements");
                JSONArray jSONArray6 = optionJSON5.getJSONArray("panci");
                String strTip3 = "";
                for (int i9 = 0; i9 < jSONArray6.length(); i9++) {
                    strTip3 = strTip3 + jSONArray6.get(i9) + "\n";
                }
                element7.setTip(strTip3);
                // index -1 yields the header row
                ArrayList<MenuNode> arrayList5 = new ArrayList<>();
                // With three "paipan" items the list holds four nodes. Position 0 is the header
                // made from string resources, and array item i sits at list position i + 1.
                for (int i10 = -1; i10 < optJSONArray2.length(); i10++) {
                    MenuNode linkNode = new MenuNode();
                    if (i10 == -1) {
                        linkNode.setHint("");
                        // The header fills the same four text slots as a data row, using resource
                        // strings instead of response values.
                        linkNode.setSubtitle(this.activity.getString(R.string.text_17));
                        linkNode.setImageTag(this.activity.getString(R.string.text_18));
                        linkNode.setLinkText(this.activity.getString(R.string.text_19));
                        // Commas become line breaks, so "a,b" is stored as "a\nb". Each row's hour
                        // value gets the same conversion.
                        linkNode.tip = this.activity.getString(R.string.text_344).replace(",", "\n");
                    } else {
                        JSONObject jSONObject = optJSONArray2.getJSONObject(i10);
                        // Each item must carry a "title" and a "list" object holding year, month,
                        // day and hour strings. These go to hint, subtitle, imageTag, linkText and
                        // tip in that order.
                        JSONObject optionJSON10 = jSONObject.getJSONObject("list");
                        String sHint = jSONObject.getString("title");
                        String sSubtitle = optionJSON10.getString("year");
                        String sImageTag = optionJSON10.getString("month");
                        String sJSONArray = optionJSON10.getString("day");
                        String sHour = optionJSON10.getString("hour");
                        linkNode.setHint(sHint);
                        linkNode.setSubtitle(sSubtitle);
                        linkNode.setImageTag(sImageTag);
                        linkNode.setLinkText(sJSONArray);
                        linkNode.tip = sHour.replace(",", "\n");
                    }
                    arrayList5.add(linkNode);
                }
                // index -1 yields an empty leading entry
                ArrayList<MenuNode> arrayList6 = new ArrayList<>();
                // With n items the list has n + 1 nodes, and item i lands at position i + 1. An
                // empty "dayun" array still gives one blank node.
                for (int i11 = -1; i11 < optJSONArray3.length(); i11++) {
                    MenuNode dayunNode = new MenuNode();
                    if (i11 >= 0) {
                        JSONObject jSONObject2 = optJSONArray3.getJSONObject(i11);
                        String sYear = jSONObject2.getString("year");
                        String sDaYun = jSONObject2.getString("da_yun");
                        String sLongevity = jSONObject2.getString("longevity_twelve");
                        String sTenGods = jSONObject2.getString("ten_gods");
                        String sShenSha = jSONObject2.getString("shen_sha");
                        dayunNode.setHint(sYear);
                        dayunNode.setSubtitle(sDaYun);
                        dayunNode.setImageTag(sLongevity);
                        dayunNode.setLinkText(sTenGods);
                        // shen_sha is split on commas into separate lines, as in the paipan rows.
                        dayunNode.tip = sShenSha.replace(",", "\n");
                    }
                    arrayList6.add(dayunNode);
                }
                // index -1 yields an empty leading entry
                ArrayList<MenuNode> arrayList7 = new ArrayList<>();
                for (int i12 = -1; i12 < optJSONArray4.length(); i12++) {
                    MenuNode node = new MenuNode();
                    if (i12 >= 0) {
                        JSONObject jSONObject4 = optJSONArray4.getJSONObject(i12);
                        String string1 = jSONObject4.getString("year");
                        String sTip3 = jSONObject4.getString("ganzhi");
                        String sTip4 = jSONObject4.getString("shen_sha");
                        // The hint is a 1-based counter, not a value from the item. The first item
                        // gets "1" and sits at list position 1, after the blank node.
                        node.setHint((i12 + 1) + "");
                        // Year and ganzhi are joined with two spaces, so "Y" and "G" give "Y  G".
                        node.setSubtitle(string1 + "  " + sTip3);
                        node.setImageTag(sTip4);
                        // shen_sha_info must hold all four arrays. Each array becomes its own
                        // MenuNode sublist by the same pattern.
                        JSONObject jSONObject5 = jSONObject4.getJSONObject("shen_sha_info");
                        JSONArray jSONArray11 = jSONObject5.getJSONArray("year");
                        JSONArray jSONArray12 = jSONObject5.getJSONArray("month");
                        JSONArray jSONArray13 = jSONObject5.getJSONArray("day");
                        JSONArray jSONArray14 = jSONObject5.getJSONArray("hour");
                        ArrayList<MenuNode> arrayList8 = new ArrayList<>();
                        ArrayList<MenuNode> arrayList9 = new ArrayList<>();
                        ArrayList<MenuNode> arrayList10 = new ArrayList<>();
                        ArrayList<MenuNode> arrayList11 = new ArrayList<>();
                        // An empty array skips this block and leaves its sublist empty, with no
                        // summary node either.
                        if (jSONArray11 != null && jSONArray11.length() > 0) {
                            // Position 0 gets a summary node, and positions 1 to n hold one node
                            // per item.
                            for (int i13 = -1; i13 < jSONArray11.length(); i13++) {
                                MenuNode node2 = new MenuNode();
                                if (i13 == -1) {
                                    // The summary begins with a resource prefix added at the first
                                    // item, then a space and each shensha value. Items X and Y
                                    // give prefix + " X Y".
                                    StringBuilder sb = new StringBuilder();
                                    for (int i14 = 0; i14 < jSONArray11.length(); i14++) {
                                        JSONObject optionJSON2s = jSONArray11.getJSONObject(i14);
                                        if (i14 == 0) {
                                            sb.append(this.activity.getString(R.string.text_431));
                                        }
                                        sb.append(" ");
                                        sb.append(optionJSON2s.getString("shensha"));
                                    }
                                    node2.setText(sb.toString());
                                } else {
                                    JSONObject optionJSON2s2 = jSONArray11.getJSONObject(i13);
                                    // Each item node wraps its shensha name in 【】 as its text and
                                    // keeps the item's info as its title.
                                    node2.setText("【" + optionJSON2s2.getString("shensha") + "】");
                                    node2.setTitle(optionJSON2s2.getString("info"));
                                }
                                arrayList8.add(node2);
                            }
                        }
                        // The month, day and hour arrays repeat the year block. They differ only
                        // in the prefix resource and the list they fill.
                        if (jSONArray12 != null && jSONArray12.length() > 0) {
                            for (int i15 = -1; i15 < jSONArray12.length(); i15++) {
                                MenuNode node3 = new MenuNode();
                                if (i15 == -1) {
                                    StringBuilder sb2 = new StringBuilder();
                                    for (int i16 = 0; i16 < jSONArray12.length(); i16++) {
                                        JSONObject optionJSON2s3 = jSONArray12.getJSONObject(i16);
                                        if (i16 == 0) {
                                            sb2.append(this.activity.getString(R.string.text_432));
                                        }
                                        sb2.append(" ");
                                        sb2.append(optionJSON2s3.getString("shensha"));
                                    }
                                    node3.setText(sb2.toString());
                                } else {
                                    JSONObject optionJSON2s4 = jSONArray12.getJSONObject(i15);
                                    node3.setText("【" + optionJSON2s4.getString("shensha") + "】");
                                    node3.setTitle(optionJSON2s4.getString("info"));
                                }
                                arrayList9.add(node3);
                            }
                        }
                        if (jSONArray13 != null && jSONArray13.length() > 0) {
                            for (int i17 = -1; i17 < jSONArray13.length(); i17++) {
                                MenuNode node4 = new MenuNode();
                                if (i17 == -1) {
                                    StringBuilder sb4 = new StringBuilder();
                                    for (int i18 = 0; i18 < jSONArray13.length(); i18++) {
                                        JSONObject optionJSON2s5 = jSONArray13.getJSONObject(i18);
                                        if (i18 == 0) {
                                            sb4.append(this.activity.getString(R.string.text_433));
                                        }
                                        sb4.append(" ");
                                        sb4.append(optionJSON2s5.getString("shensha"));
                                    }
                                    node4.setText(sb4.toString());
                                } else {
                                    JSONObject optionJSON2s6 = jSONArray13.getJSONObject(i17);
                                    node4.setText("【" + optionJSON2s6.getString("shensha") + "】");
                                    node4.setTitle(optionJSON2s6.getString("info"));
                                }
                                arrayList10.add(node4);
                            }
                        }
                        if (jSONArray14 != null && jSONArray14.length() > 0) {
                            for (int i19 = -1; i19 < jSONArray14.length(); i19++) {
                                MenuNode node5 = new MenuNode();
                                if (i19 == -1) {
                                    StringBuilder sb5 = new StringBuilder();
                                    for (int i20 = 0; i20 < jSONArray14.length(); i20++) {
                                        JSONObject optJSONObj5 = jSONArray14.getJSONObject(i20);
                                        if (i20 == 0) {
                                            sb5.append(this.activity.getString(R.string.text_434));
                                        }
                                        sb5.append(" ");
                                        sb5.append(optJSONObj5.getString("shensha"));
                                    }
                                    node5.setText(sb5.toString());
                                } else {
                                    JSONObject optionJSON2s7 = jSONArray14.getJSONObject(i19);
                                    node5.setText("【" + optionJSON2s7.getString("shensha") + "】");
                                    node5.setTitle(optionJSON2s7.getString("info"));
                                }
                                arrayList11.add(node5);
                            }
                        }
                        // Sublists are attached by a fixed mapping: year to children, month to
                        // siblings, day to parents, hour to links. The blank node at list position
                        // 0 gets none of them.
                        node.setChildren(arrayList8);
                        node.setSiblings(arrayList9);
                        node.setParents(arrayList10);
                        node.setLinks(arrayList11);
                    }
                    arrayList7.add(node);
                }
                // energy_index is copied item by item into a String array of the same length,
                // keeping the order.
                String[] strArr = new String[optJSONArray5.length()];
                for (int i21 = 0; i21 < optJSONArray5.length(); i21++) {
                    strArr[i21] = optJSONArray5.getString(i21);
                }
                StringBuilder sb6 = new StringBuilder();
                // The wx_avoid, wx_lack and wx_need items are concatenated with no separator, so
                // ["a","b"] gives "ab" and an empty array gives "".
                for (int i22 = 0; i22 < optJSONArray6.length(); i22++) {
                    sb6.append(optJSONArray6.getString(i22));
                }
                StringBuilder sb7 = new StringBuilder();
                // Null means "wx_lack" was absent or not an array, and the label then stays empty.
                if (optJSONArray8 != null) {
                    for (int i23 = 0; i23 < optJSONArray8.length(); i23++) {
                        sb7.append(optJSONArray8.getString(i23));
                    }
                }
                StringBuilder sb8 = new StringBuilder();
                for (int i24 = 0; i24 < optJSONArray7.length(); i24++) {
                    sb8.append(optJSONArray7.getString(i24));
                }
                StringBuilder sb9 = new StringBuilder();
                // Content is wx, then a resource string, then strength, with no spaces added
                // between them.
                sb9.append(optionJSON6.getString("wx"));
                sb9.append(this.activity.getString(R.string.text_386));
                sb9.append(optionJSON6.getString("strength"));
                MenuNode node6 = new MenuNode();
                MenuNode node7 = new MenuNode();
                MenuNode node8 = new MenuNode();
                MenuNode node9 = new MenuNode();
                // Each of the four pillar nodes takes five_elements as its hint and ganzhi as its
                // subtitle from the matching year, month, day or hour object of "shengchen".
                JSONObject optionJSON7s = optionJSON7.getJSONObject("year");
                JSONObject optionJSON7s2 = optionJSON7.getJSONObject("month");
                JSONObject optionJSON7s3 = optionJSON7.getJSONObject("day");
                JSONObject optionJSON7s4 = optionJSON7.getJSONObject("hour");
                node6.setHint(optionJSON7s.getString("five_elements"));
                node6.setSubtitle(optionJSON7s.getString("ganzhi"));
                node7.setHint(optionJSON7s2.getString("five_elements"));
                node7.setSubtitle(optionJSON7s2.getString("ganzhi"));
                node8.setHint(optionJSON7s3.getString("five_elements"));
                node8.setSubtitle(optionJSON7s3.getString("ganzhi"));
                node9.setHint(optionJSON7s4.getString("five_elements"));
                node9.setSubtitle(optionJSON7s4.getString("ganzhi"));
                // The five grid objects map in fixed order: tian to lowPrize, ren to midPrize, di
                // to highPrize, zong to extraPrize and wai to jackpot.
                element12.setLowPrize(element4);
                element12.setMidPrize(element3);
                element12.setHighPrize(element5);
                element12.setExtraPrize(element6);
                element12.setJackpot(element7);
                // The three node lists keep their extra first nodes. Consumers therefore see
                // paipan with a header at position 0, and dayun and flowingYear with a blank node
                // at position 0.
                element12.setSpecials(arrayList5);
                element12.setNormals(arrayList6);
                element12.setExtras(arrayList7);
                element12.setNumbers(strArr);
                element12.setBlueNumbers(sb6.toString());
                element12.setLabel(sb7.toString());
                element12.setRedNumbers(sb8.toString());
                element12.setContent(sb9.toString());
                element12.setYearPillar(node6);
                element12.setMonthPillar(node7);
                element12.setDayPillar(node8);
                element12.setHourPillar(node9);
                optJSONObj2.getString("five_elements");
                optJSONObj2.getString("type");
                // Runs only after every field is set. The posted Runnable receives the listener,
                // the constant 5 and the finished model.
                this.activity.runOnUiThread(new androidx.appcompat.app.s_2(this.listener, 5, element12));
            } catch (JSONException e4) {
                e4.getMessage();
                // Any JSONException from any step ends up here, including a missing key deep
                // inside a flowingYear item. It replaces the whole result, and nothing built so
                // far is delivered.
                this.activity.runOnUiThread(new ExceptionRunnable(this.listener, e4, 0));
            }
        }
    }

    /**
     * Does no parsing. The message goes to the listener unchanged, including when it is null.
     */
    @Override // ApiCallback
    public final void onFailure(String str) {
        // Same guard as onSuccess: errors are dropped silently when either field is null,
        // otherwise the message is posted to the UI thread.
        if (this.activity != null && this.listener != null) {
            this.activity.runOnUiThread(new ReportRunnable(this.listener, str, 0));
        }
    }
}

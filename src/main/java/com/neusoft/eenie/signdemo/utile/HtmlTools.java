package com.neusoft.eenie.signdemo.utile;

import com.neusoft.eenie.signdemo.bean.FlagInfo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlTools {

    /**
     * 解析页面：title标签文本作为FLAG，第一个list-group-item链接的最后一段作为MID，第三个div的文本作为ManaName
     * @param html html内容
     * @return FLAG实体
     */
    public static FlagInfo parseHtmlTitle(String html) {
        FlagInfo flag = new FlagInfo();
        Document document = Jsoup.parse(html);
        Elements elements = document.getElementsByTag("title");
        flag.setFlag(elements.text());
        Elements items = document.getElementsByClass("list-group-item");
        Elements divs = document.getElementsByTag("div");
        // Not the console page (e.g. the login page after a wrong password): only its title.
        if (items.isEmpty() || divs.size() < 3) {
            return flag;
        }
        String href = items.get(0).attr("href");
        // With no slash, lastIndexOf gives -1, so the whole href becomes MID.
        flag.setMid(href.substring(href.lastIndexOf("/") + 1));
        // Takes the third div in document order.
        flag.setManaName(divs.get(2).text());
        return flag;
    }

}

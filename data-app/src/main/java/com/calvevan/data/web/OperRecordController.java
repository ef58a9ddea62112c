/*
 * Lists operation records under /data-analysis/operrecord. Before each query, a helper fills the
 * search parameter's types, which limits the service query to a set of OperTypeEnum keys. /list
 * always uses a fixed set of eight keys. /reading-list and /custom-list use four reading keys, but
 * only when the caller sent none. The first helper overwrites any supplied types, while the second
 * keeps them.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.data.service.IOperRecordBaseService;
import com.we.base.common.enums.record.OperTypeEnum;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;
import com.we.sso.client.annotation.NotSSo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/data-analysis/operrecord")
@NotSSo
public class OperRecordController {

    @Autowired
    private IOperRecordBaseService operRecordBaseService;

    @ResponseBody
    @RequestMapping("/list")
    @Pagination
    public Object list(OperRecordSearchParam searchParam, Page page) {
        // Any types sent by the caller are discarded here, because setOperTypes replaces the whole
        // list.
        setOperTypes(searchParam);
        return operRecordBaseService.listByParams(searchParam, page);
    }

    private void setOperTypes(OperRecordSearchParam searchParam) {
        List<Integer> list = CollectionUtil.list();
        list.add(OperTypeEnum.COMMIT_TEST.intKey());
        list.add(OperTypeEnum.WRITE_NOTE.intKey());
        list.add(OperTypeEnum.SIGN_STUDY.intKey());
        list.add(OperTypeEnum.RELEASE.intKey());
        list.add(OperTypeEnum.ADD_OPUS.intKey());
        list.add(OperTypeEnum.COMMENT_OPUS.intKey());
        list.add(OperTypeEnum.APPRAISE_OPUS.intKey());
        list.add(OperTypeEnum.RECOMMEND_OPUS.intKey());
        // The eight keys are COMMIT_TEST, WRITE_NOTE, SIGN_STUDY, RELEASE and the four keys ending
        // in _OPUS, in the order added.
        searchParam.setTypes(list);
    }

    @ResponseBody
    @RequestMapping("/reading-list")
    @Pagination
    public Object readingList(OperRecordSearchParam searchParam, Page page) {
        setReadingOperTypes(searchParam);
        return operRecordBaseService.readingOperRecordList(searchParam, page);
    }

    private void setReadingOperTypes(OperRecordSearchParam searchParam) {
        // Util.isEmpty decides whether the defaults apply. A non-empty list from the request is
        // kept, so callers can choose other record types.
        if (Util.isEmpty(searchParam.getTypes())) {
            List<Integer> list = CollectionUtil.list();
            list.add(OperTypeEnum.SIGN_STUDY.intKey());
            list.add(OperTypeEnum.COMMIT_TEST.intKey());
            list.add(OperTypeEnum.WRITE_REVIEW.intKey());
            list.add(OperTypeEnum.ADD_RECITE.intKey());

            searchParam.setTypes(list);
        }
    }

    @ResponseBody
    @RequestMapping("/custom-list")
    @Pagination
    public Object customList(OperRecordSearchParam searchParam, Page page) {
        // This uses the same default reading types as /reading-list, but the query goes through
        // listByParams like /list rather than readingOperRecordList.
        setReadingOperTypes(searchParam);
        return operRecordBaseService.listByParams(searchParam, page);
    }

}

// Stand-in for the platform framework's paging object (com.we.core); binds from currentPage and pageSize.
package com.we.core.db.page;

import java.io.Serializable;
import java.util.List;

public class Page<T> implements Serializable {

    private int currentPage = 1;

    private int pageSize = 10;

    private List<T> list;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getList() {
        return list;
    }

    public Page<T> setList(List<T> list) {
        this.list = list;
        return this;
    }
}

// Stand-in for the platform framework's paging of mapper queries (com.we.core): a query given a Page named "page" returns that page's rows.
package com.we.core.db.page;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Component;

import java.util.Map;

@Component
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class PageInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object parameter = invocation.getArgs()[1];
        if (parameter instanceof Map && ((Map<?, ?>) parameter).containsKey("page")
                && ((Map<?, ?>) parameter).get("page") instanceof Page) {
            Page<?> page = (Page<?>) ((Map<?, ?>) parameter).get("page");
            int offset = Math.max(page.getCurrentPage() - 1, 0) * page.getPageSize();
            invocation.getArgs()[2] = new RowBounds(offset, page.getPageSize());
        }
        return invocation.proceed();
    }
}

// Stand-in for the platform's CRUD service contract (com.we.base); see README.
package com.we.base.common.service;

public interface IBaseService<D, A, U> {

    D addOne(A addParam);

    int updateOne(U updateParam);

    int delete(long id);
}

// Stand-in for the platform framework's id generator (com.we.core); see README.
package com.we.core.db.idgen;

public interface IIdGen {

    /** A new unique positive id. */
    long getId();
}

// Stand-in for the reading system's hot-book search (com.calvevan.reading); the code only uses it empty (all books).
package com.calvevan.reading.param.bookStatisticsNum;

import java.io.Serializable;

public class BookStatisticsNumSearchParam implements Serializable {
}

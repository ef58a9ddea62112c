// Stand-in for the reading system's question-bank search (com.calvevan.reading); the code only uses it empty (all questions).
package com.calvevan.reading.param;

import java.io.Serializable;

public class QuestionListParam implements Serializable {
}

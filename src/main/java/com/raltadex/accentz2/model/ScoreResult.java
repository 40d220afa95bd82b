/*
 * Evaluation scores of an upload.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class ScoreResult implements Serializable {
}

/*
 * Stand-in for the Easemob chat SDK, which no registry serves.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
}

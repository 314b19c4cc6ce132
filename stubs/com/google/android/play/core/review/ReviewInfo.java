// Stand-in for Play's in-app review library, which no registry here serves: the ticket that a review request hands back.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}

package app.tasks

/**
 * What the post-rating dialog submits for: the discussion adapter that sends the ratings, the
 * rated post and the callback that receives the answer.
 */
class RatingSubmitListener(val adapter: Any?, val post: Any?, val callback: Any?)

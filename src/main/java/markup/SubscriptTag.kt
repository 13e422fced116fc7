package markup

/** Zero-width marker left at an opening sub tag until its closing tag is reached. */
class SubscriptTag

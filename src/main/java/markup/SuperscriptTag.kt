package markup

/** Zero-width marker left at an opening sup tag until its closing tag is reached. */
class SuperscriptTag

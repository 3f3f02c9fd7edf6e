/*
 * Stand-in for the DHTML menu script that the menus of com.ir.core.tapestry.jwc.goldmenu.GoldMenu
 * call; the original is outside code that cannot be had. A small working replacement with just
 * the functions GoldMenu writes:
 *   stm_bp(id, level)               opens a level;
 *   stm_ai(id, item, width, height) and stm_aix(id, parentId, item, width, height) add an item to
 *                                   the open level;
 *   stm_ep()                        closes the level.
 * The first level goes into the element stm_parent (GoldMenu.script sets it) or the page's body;
 * a level opened inside another belongs to the item added last, which shows its right icon and
 * opens the level while the mouse is over it. The arrays are those of GoldMenu.getStartStr and
 * GoldMenu.translateModel; only their colours, fonts, borders, icons, links and sizes are used.
 * A page that uses GoldMenu loads this file (the example: /goldmenu/goldmenu.js).
 */
var stm_parent = null;
var stm_levels = [];
var stm_borders = ["none", "solid", "double", "dotted", "dashed"];

function stm_bp(id, level)
{
  var box = document.createElement("div");
  box.className = "stm_level";
  box.style.border = level[21] + "px " + stm_borders[level[20]] + " " + level[22];
  box.style.opacity = level[8] / 100;
  var outer = stm_levels[stm_levels.length - 1];
  if (outer == null)
    (stm_parent || document.body).appendChild(box);
  else
  {
    var item = outer.lastItem;
    var place = level[1];
    box.style.position = "absolute";
    box.style.zIndex = 1000;
    box.style.display = "none";
    if (place == 1) box.style.right = "100%";
    if (place == 2 || place == 0) box.style.left = "100%";
    if (place == 3) box.style.bottom = "100%";
    if (place == 4) box.style.top = "100%";
    if (place != 3 && place != 4) box.style.top = "0";
    box.style.marginLeft = level[2] + "px";
    box.style.marginTop = level[3] + "px";
    item.style.position = "relative";
    item.appendChild(box);
    item.rightIcon.style.display = "";
    item.level = box;
  }
  stm_levels.push(box);
}

function stm_ai(id, item, width, height)
{
  stm_item(id, item, width, height);
}

function stm_aix(id, parentId, item, width, height)
{
  stm_item(id, item, width, height);
}

function stm_ep()
{
  stm_levels.pop();
}

function stm_item(id, a, width, height)
{
  var level = stm_levels[stm_levels.length - 1];
  var item = document.createElement("div");
  item.id = id;
  item.className = "stm_item";
  if (width > 0) item.style.width = width + "px";
  item.style.height = height + "px";
  item.style.lineHeight = height + "px";
  item.style.padding = "0 3px";
  item.style.whiteSpace = "nowrap";
  item.style.cursor = "pointer";
  item.style.textAlign = ["left", "center", "right"][a[21]];
  item.style.border = "1px " + stm_borders[a[31]] + " " + a[33];

  if (a[11] != "") item.appendChild(stm_image(a[11], a[13], a[14], a[15]));
  var label = document.createElement(a[7] != "" ? "a" : "span");
  if (a[7] != "") label.href = a[7];
  if (a[8] != "") label.target = a[8];
  if (a[10] != "") label.title = a[10];
  label.style.color = "inherit";
  label.style.textDecoration = "none";
  if (a[0] == 0) label.appendChild(document.createTextNode(a[1]));
  if (a[0] == 1) label.innerHTML = a[1];
  if (a[0] == 2) label.appendChild(item.picture = stm_image(a[2], a[4], a[5], a[6]));
  item.appendChild(label);
  item.rightIcon = stm_image(a[16], a[18], a[19], a[20]);
  item.rightIcon.style.display = "none";
  item.rightIcon.style.marginLeft = "4px";
  item.appendChild(item.rightIcon);

  var look = function(over)
  {
    item.style.backgroundColor = a[over ? 25 : 23];
    item.style.color = a[over ? 36 : 35];
    item.style.font = a[over ? 38 : 37];
    item.style.lineHeight = height + "px";
    item.style.borderColor = a[over ? 34 : 33];
    item.rightIcon.src = a[over ? 17 : 16];
    if (item.picture) item.picture.src = a[over ? 3 : 2];
    if (item.level) item.level.style.display = over ? "" : "none";
  };
  item.onmouseover = function() { look(true); };
  item.onmouseout = function() { look(false); };
  look(false);
  level.appendChild(item);
  level.lastItem = item;
}

function stm_image(src, width, height, border)
{
  var image = document.createElement("img");
  image.src = src;
  if (width >= 0) image.width = width;
  if (height >= 0) image.height = height;
  image.border = border;
  image.style.verticalAlign = "middle";
  return image;
}
